/*
 * Runnable that keeps a message and passes it to superShowToast on the FeedBackActivity_ when run.
 */
package com.jalrafen.jjcm.other.activity;

final class FeedBackMessageRunnable implements Runnable {
    final FeedBackActivity_ activity;
    final String message;

    FeedBackMessageRunnable(FeedBackActivity_ activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        activity.superShowToast(message);
    }
}
