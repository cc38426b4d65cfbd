package com.jalrafen.jjcm.usercenter;

/**
 * Calls superShowLoading on the captured activity when run.
 */
final class PresellShowLoadingRunnable
        implements Runnable {
    final MyPresellActivity_ activity;

    PresellShowLoadingRunnable(MyPresellActivity_ myPresellActivity_) {
        activity = myPresellActivity_;
    }

    @Override
    public final void run() {
        activity.superShowLoading();
    }
}
