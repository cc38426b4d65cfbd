/*
 * Background task, queued under the given id and tag with no delay, that runs PresellActivity_'s
 * initActionBar. Any Throwable is forwarded to the default uncaught exception handler.
 */
package com.jalrafen.jjcm.joinus;

import org.androidannotations.api.BackgroundExecutor;

final class PresellLoadTask extends BackgroundExecutor.Task {
    private final PresellActivity_ activity;

    PresellLoadTask(PresellActivity_ activity, String id, String tag) {
        super(id, 0, tag);
        this.activity = activity;
    }

    @Override
    public final void execute() {
        try {
            activity.initActionBar();
        } catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
