/*
 * Keeps an activity and a message together so the call can be queued as a Runnable and made on
 * whichever thread runs it.
 */
package com.jalrafen.jjcm.usercenter;

/**
 * Carries a message string to superShowToast when run.
 */
final class PresellMessageRunnable
        implements Runnable {
    final MyPresellActivity_ activity;
    final String message;

    PresellMessageRunnable(MyPresellActivity_ myPresellActivity_, String msg) {
        activity = myPresellActivity_;
        message = msg;
    }

    @Override
    public final void run() {
        activity.superShowToast(message);
    }
}
