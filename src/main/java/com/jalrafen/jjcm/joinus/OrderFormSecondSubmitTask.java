/*
 * Background task, queued under the given id and tag with no delay, that runs the activity's
 * submitOrder off the UI thread. Any Throwable is handed to the default uncaught exception handler
 * rather than swallowed.
 */
package com.jalrafen.jjcm.joinus;

import org.androidannotations.api.BackgroundExecutor;

final class OrderFormSecondSubmitTask extends BackgroundExecutor.Task {
    private final OrderFormSecondActivity_ activity;

    OrderFormSecondSubmitTask(OrderFormSecondActivity_ activity, String id, String tag) {
        super(id, 0, tag);
        this.activity = activity;
    }

    @Override
    public final void execute() {
        try {
            activity.submitOrder();
        } catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
