package com.jalrafen.jjcm.usercenter;

/**
 * Calls MyPresellActivity_.access$4400 on the captured activity when run.
 */
final class PresellRefreshRunnable
        implements Runnable {
    final MyPresellActivity_ activity;

    PresellRefreshRunnable(MyPresellActivity_ myPresellActivity_) {
        activity = myPresellActivity_;
    }

    @Override
    public final void run() {
        MyPresellActivity_.access$4400(activity);
    }
}
