/*
 * Background executor task, queued under the given id and tag with no delay, that runs the
 * activity's deduction() off the UI thread.
 */
package com.jalrafen.jjcm.joinus;

import org.androidannotations.api.BackgroundExecutor;

final class DeductionBackgroundTask extends BackgroundExecutor.Task {

    final DeductionActivity_ activity;

    DeductionBackgroundTask(DeductionActivity_ activity, String id, String tag) {
        super(id, 0L, tag);
        this.activity = activity;
    }

    @Override
    public final void execute() {
        // Any throwable from deduction() is forwarded to the current thread's default
        // uncaught-exception handler.
        try {
            activity.deduction();
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }

}
