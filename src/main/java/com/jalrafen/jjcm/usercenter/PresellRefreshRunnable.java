package com.jalrafen.jjcm.usercenter;

/**
 * Calls superShowLoading on the captured activity when run.
 */
final class PresellRefreshRunnable
        implements Runnable {
    final MyPresellActivity_ activity;

    PresellRefreshRunnable(MyPresellActivity_ myPresellActivity_) {
        activity = myPresellActivity_;
    }

    @Override
    public final void run() {
        activity.superShowLoading();
    }
}
