/*
 * BackgroundExecutor task that runs the body of WithdrawalActivity's loadWithdrawalStatus, the
 * card status load, on a worker thread through invokeSuperLoadWithdrawalStatus.
 */
package com.jalrafen.jjcm.account.bankcard;

import org.androidannotations.api.BackgroundExecutor;

final class WithdrawalPrepareTask extends BackgroundExecutor.Task {
    final WithdrawalActivity_ activity;

    WithdrawalPrepareTask(WithdrawalActivity_ activity, String id, String tag) {
        // A delay of 0L means the task starts as soon as a worker picks it up.
        super(id, 0L, tag);
        this.activity = activity;
    }

    @Override
    public final void execute() {
        try {
            WithdrawalActivity_.invokeSuperLoadWithdrawalStatus(activity);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
