/*
 * Runnable that calls superOpenFinishPage on the given FeedBackActivity_ when run.
 */
package com.jalrafen.jjcm.other.activity;

final class FeedBackShowFinishRunnable implements Runnable {
    final FeedBackActivity_ activity;

    FeedBackShowFinishRunnable(FeedBackActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.superOpenFinishPage();
    }
}
