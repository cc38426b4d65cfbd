/*
 * Runnable that calls superInitActionBar, which shows the confirm dialog, on the given
 * FeedBackActivity_ when run.
 */
package com.jalrafen.jjcm.other.activity;

final class FeedBackUpdateRunnable implements Runnable {
    final FeedBackActivity_ activity;

    FeedBackUpdateRunnable(FeedBackActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.superInitActionBar();
    }
}
