/*
 * Runnable that calls superHideLoading on the given FeedBackActivity_ when run.
 */
package com.jalrafen.jjcm.other.activity;

final class FeedBackHideLoadingRunnable implements Runnable {
    final FeedBackActivity_ activity;

    FeedBackHideLoadingRunnable(FeedBackActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.superHideLoading();
    }
}
