/*
 * Runnable that calls superDismissConfirmDialog on the given FeedBackActivity_ when run.
 */
package com.jalrafen.jjcm.other.activity;

final class FeedBackDismissRunnable implements Runnable {
    final FeedBackActivity_ activity;

    FeedBackDismissRunnable(FeedBackActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.superDismissConfirmDialog();
    }
}
