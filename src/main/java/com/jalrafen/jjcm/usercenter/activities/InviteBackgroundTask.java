/*
 * Lets BackgroundExecutor run InviteActivity_'s base initActionBar, the share-info request, off
 * the UI thread. Failures go to the default uncaught exception handler rather than being dropped.
 */
package com.jalrafen.jjcm.usercenter.activities;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task with delay 0 that runs the share-info load.
 */
final class InviteBackgroundTask extends BackgroundExecutor.Task {

    final InviteActivity_ activity;

    InviteBackgroundTask(InviteActivity_ inviteActivity, String id, String serial) {
        super(id, 0L, serial);
        activity = inviteActivity;
    }

    @Override
    public final void execute() {
        try {
            activity.superInitActionBar();
            return;
        }
        catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
