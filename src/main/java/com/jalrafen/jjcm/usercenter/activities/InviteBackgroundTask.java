package com.jalrafen.jjcm.usercenter.activities;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task with delay 0 that runs the share-info load.
 */
final class InviteBackgroundTask extends BackgroundExecutor.Task {

    final InviteActivity_ activity;

    InviteBackgroundTask(InviteActivity_ paramInviteActivity_, String paramString1, String paramString2) {
        super(paramString1, 0L, paramString2);
        activity = paramInviteActivity_;
    }

    @Override
    public final void execute() {
        try {
            activity.superInitActionBar();
            return;
        }
        catch (Throwable localThrowable) {
            // Throwables go to the default uncaught handler rather than vanishing on the worker
            // thread.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), localThrowable);
        }
    }
}
