/*
 * Carries phone, password and verification code to a BackgroundExecutor thread, and there passes
 * them with the activity to RegisterActivity_.runSuperSubmitRegister.
 */
package com.jalrafen.jjcm.login;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background job for submitRegister.
 */
final class SubmitRegisterTask extends BackgroundExecutor.Task {
    final RegisterActivity_ activity;
    final String phone;
    final String pswd;
    final String verifyCode;

    SubmitRegisterTask(RegisterActivity_ activity, String id, String serial, String phone, String pswd, String verifyCode) {
        // Zero delay. Tasks with the same serial run in sequence.
        super(id, 0, serial);
        this.activity = activity;
        this.phone = phone;
        this.pswd = pswd;
        this.verifyCode = verifyCode;
    }

    @Override
    public final void execute() {
        try {
            RegisterActivity_.runSuperSubmitRegister(this.activity, this.phone, this.pswd, this.verifyCode);
        } catch (Throwable th) {
            // The Throwable goes to the default uncaught handler, so it is reported instead of
            // ending silently inside the executor.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
        }
    }
}
