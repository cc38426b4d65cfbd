package com.jalrafen.jjcm.usercenter;

/**
 * Calls MyPresellActivity_.access$6600 on the captured activity when run.
 */
final class PresellReloadRunnable
        implements Runnable {
    final MyPresellActivity_ activity;

    PresellReloadRunnable(MyPresellActivity_ myPresellActivity_) {
        activity = myPresellActivity_;
    }

    @Override
    public final void run() {
        MyPresellActivity_.access$6600(activity);
    }
}
