/*
 * Runnable that calls superHideLoading on the given FeedBackFinishActivity_ when run.
 */
package com.jalrafen.jjcm.other.activity;

final class FeedBackFinishDismissRunnable implements Runnable {
    final FeedBackFinishActivity_ activity;

    FeedBackFinishDismissRunnable(FeedBackFinishActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.superHideLoading();
    }
}
