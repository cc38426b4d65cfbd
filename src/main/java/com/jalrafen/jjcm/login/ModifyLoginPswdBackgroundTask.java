/*
 * Runs ModifyLoginPswdActivity_.runSuperSubmitPinModify on the AndroidAnnotations background
 * executor, using three string arguments captured at construction. A thrown error is handed to the
 * default uncaught exception handler.
 */
package com.jalrafen.jjcm.login;

import org.androidannotations.api.BackgroundExecutor;

final class ModifyLoginPswdBackgroundTask extends BackgroundExecutor.Task {
    final ModifyLoginPswdActivity_ activity;
    final String firstArg;
    final String secondArg;
    final String thirdArg;

    ModifyLoginPswdBackgroundTask(ModifyLoginPswdActivity_ activity, String id, String serial, String firstArg,
            String secondArg, String thirdArg) {
        // Zero delay; the id and serial go to BackgroundExecutor unchanged.
        super(id, 0, serial);
        this.activity = activity;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    @Override
    public final void execute() {
        try {
            // The arguments are passed in the order they were stored.
            ModifyLoginPswdActivity_.runSuperSubmitPinModify(this.activity, this.firstArg, this.secondArg, this.thirdArg);
        } catch (Throwable th) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
        }
    }
}
