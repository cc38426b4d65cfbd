/*
 * BackgroundExecutor task with no delay that calls the activity's superLoadReferee; any Throwable
 * goes to the default uncaught-exception handler instead of escaping the executor.
 */
package com.jalrafen.jjcm.joinus;

import org.androidannotations.api.BackgroundExecutor;

final class SafeBackgroundTask extends BackgroundExecutor.Task {
    final OrderFormFirstActivity_ activity;

    SafeBackgroundTask(OrderFormFirstActivity_ activity, String id, String tag) {
        super(id, 0L, tag);
        this.activity = activity;
    }

    @Override
    public final void execute() {
        try {
            activity.superLoadReferee();
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
