package com.jalrafen.jjcm.usercenter;

/**
 * Calls superHideLoading on the captured activity when run.
 */
final class PresellReloadRunnable
        implements Runnable {
    final MyPresellActivity_ activity;

    PresellReloadRunnable(MyPresellActivity_ myPresellActivity_) {
        activity = myPresellActivity_;
    }

    @Override
    public final void run() {
        activity.superHideLoading();
    }
}
