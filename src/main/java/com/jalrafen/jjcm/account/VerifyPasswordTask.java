package com.jalrafen.jjcm.account;

import org.androidannotations.api.BackgroundExecutor;

/**
 * BackgroundExecutor task that calls the superclass resetPassword with zero delay. The id and tag are passed
 * straight to the executor.
 */
final class VerifyPasswordTask extends BackgroundExecutor.Task {

    final TransactionCodeActivity_ activity;
    final String password;
    final String newPassword;

    VerifyPasswordTask(TransactionCodeActivity_ activity, String id, String tag, String password, String newPassword) {
        super(id, 0L, tag);
        this.activity = activity;
        this.password = password;
        this.newPassword = newPassword;
    }

    @Override
    public final void execute() {
        try {
            TransactionCodeActivity_.invokeSuperResetPassword(activity, password, newPassword);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }

}
