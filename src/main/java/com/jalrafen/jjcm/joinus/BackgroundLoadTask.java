package com.jalrafen.jjcm.joinus;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Executor task that runs the parent's initActionBar() (the item load) off the calling thread.
 */
final class BackgroundLoadTask extends BackgroundExecutor.Task {
    private final OrderFormFirstActivity_ activity;

    BackgroundLoadTask(OrderFormFirstActivity_ activity, String id, String tag) {
        // A delay of 0L means execute() runs as soon as the executor picks it up.
        super(id, 0L, tag);
        this.activity = activity;
    }

    @Override
    public final void execute() {
        try {
            activity.superInitActionBar();
        } catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
