/*
 * BackgroundExecutor task that runs the body of WithdrawalActivity's initActionBar, the withdrawal
 * submit, on a worker thread through invokeSuperInitActionBar.
 */
package com.jalrafen.jjcm.account.bankcard;

import org.androidannotations.api.BackgroundExecutor;

final class WithdrawalFinishTask extends BackgroundExecutor.Task {
    final WithdrawalActivity_ activity;

    WithdrawalFinishTask(WithdrawalActivity_ activity, String id, String tag) {
        super(id, 0L, tag);
        this.activity = activity;
    }

    @Override
    public final void execute() {
        // Any Throwable is forwarded to the process's default uncaught exception handler.
        try {
            WithdrawalActivity_.invokeSuperInitActionBar(activity);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
