package com.jalrafen.jjcm.other.activity;

/**
 * Runnable that shows the loading indicator on the finish page.
 */
final class FeedBackFinishRefreshRunnable implements Runnable {
    final FeedBackFinishActivity_ activity;

    FeedBackFinishRefreshRunnable(FeedBackFinishActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.superShowLoading();
    }
}
