/*
 * Runnable that calls superShowLoading on the given FeedBackActivity_ when run.
 */
package com.jalrafen.jjcm.other.activity;

final class FeedBackShowLoadingRunnable implements Runnable {
    final FeedBackActivity_ activity;

    FeedBackShowLoadingRunnable(FeedBackActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.superShowLoading();
    }
}
