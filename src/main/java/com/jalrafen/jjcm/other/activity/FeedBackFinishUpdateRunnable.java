/*
 * Runnable that calls superInitActionBar, the countdown step, on the given FeedBackFinishActivity_
 * when run.
 */
package com.jalrafen.jjcm.other.activity;

final class FeedBackFinishUpdateRunnable implements Runnable {
    final FeedBackFinishActivity_ activity;

    FeedBackFinishUpdateRunnable(FeedBackFinishActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.superInitActionBar();
    }
}
