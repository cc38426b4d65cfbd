package com.jalrafen.jjcm.usercenter;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Starts with zero delay. Any throwable from superLoadOrders is forwarded to the default uncaught
 * handler rather than lost.
 */
final class PresellBackgroundTask extends BackgroundExecutor.Task {
    final MyPresellActivity_ activity;

    PresellBackgroundTask(MyPresellActivity_ myPresellActivity_, String contentUri, String tag) {
        super(contentUri, 0L, tag);
        activity = myPresellActivity_;
    }

    @Override
    public final void execute() {
        try {
            activity.superLoadOrders();
        } catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
