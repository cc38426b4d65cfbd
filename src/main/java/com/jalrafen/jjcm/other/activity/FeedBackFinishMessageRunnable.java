/*
 * Runnable that keeps a message and passes it to superShowToast on the FeedBackFinishActivity_
 * when run.
 */
package com.jalrafen.jjcm.other.activity;

final class FeedBackFinishMessageRunnable implements Runnable {
    final FeedBackFinishActivity_ activity;
    final String message;

    FeedBackFinishMessageRunnable(FeedBackFinishActivity_ activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        activity.superShowToast(message);
    }
}
