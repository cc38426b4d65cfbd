/*
 * Wraps one call to the static callSuperInitActionBar helper as an executor task, sending any
 * throwable to the default uncaught handler instead of the caller.
 */
package com.jalrafen.jjcm.homepage;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Executor task that runs the base initActionBar with zero delay.
 */
final class ProgressListBackgroundTask extends BackgroundExecutor.Task {
    final ProjectgressListActivity_ activity;

    //项目进度加载backgroundTask
    ProgressListBackgroundTask(ProjectgressListActivity_ activity1, String s, String s1) {
        // The two strings are passed through as given, together with the delay.
        super(s, 0L, s1);
        activity = activity1;
    }

    @Override
    public final void execute() {
        try {
            ProjectgressListActivity_.callSuperInitActionBar(activity);
        } catch (Throwable throwable) {
            // Every throwable, errors included, ends up with the process-wide default handler for
            // the current thread.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }

}
