/*
 * Runs LoginActivity_.runSuperInitActionBar off the UI thread through the AndroidAnnotations
 * BackgroundExecutor, keyed by the id and serial given to the constructor.
 */
package com.jalrafen.jjcm.login;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background job for initActionBar. A throwable goes to the default uncaught handler.
 */
final class LoginBackgroundTask extends BackgroundExecutor.Task {
    final LoginActivity_ activity;

    LoginBackgroundTask(LoginActivity_ activity, String id, String serial) {
        // Zero delay; tasks sharing the same non-null serial are run one after another by
        // BackgroundExecutor.
        super(id, 0, serial);
        this.activity = activity;
    }

    @Override
    public final void execute() {
        try {
            LoginActivity_.runSuperInitActionBar(this.activity);
        } catch (Throwable th) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
        }
    }
}
