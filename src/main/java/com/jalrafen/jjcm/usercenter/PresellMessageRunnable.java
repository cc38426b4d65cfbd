package com.jalrafen.jjcm.usercenter;

/**
 * Carries a message string to MyPresellActivity_.access$5800 when run.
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
        MyPresellActivity_.access$5800(activity, message);
    }
}
