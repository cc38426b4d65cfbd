/*
 * Background task that carries the three find-password inputs to a worker thread and runs them
 * through TransactionCodeActivity_.invokeSuperFindPassword.
 */
package com.jalrafen.jjcm.account;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Zero-delay BackgroundExecutor task that runs the superclass findPassword with the captured password,
 * ID code and verification code.
 */
final class VerifyPasswordTaskWithCode extends BackgroundExecutor.Task {

    final TransactionCodeActivity_ activity;
    final String password;
    final String idCode;
    final String verifyCode;

    VerifyPasswordTaskWithCode(TransactionCodeActivity_ activity, String id, String tag, String password, String idCode, String verifyCode) {
        // The id and tag serve only the executor; they are not part of the request sent.
        super(id, 0L, tag);
        this.activity = activity;
        this.password = password;
        this.idCode = idCode;
        this.verifyCode = verifyCode;
    }

    @Override
    public final void execute() {
        try {
            TransactionCodeActivity_.invokeSuperFindPassword(activity, password, idCode, verifyCode);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }

}
