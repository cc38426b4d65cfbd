/*
 * Runnable that calls superShowLoading on the given FeedBackFinishActivity_ when run.
 */
package com.jalrafen.jjcm.other.activity;

final class FeedBackFinishShowLoadingRunnable implements Runnable {
    final FeedBackFinishActivity_ activity;

    FeedBackFinishShowLoadingRunnable(FeedBackFinishActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.superShowLoading();
    }
}
