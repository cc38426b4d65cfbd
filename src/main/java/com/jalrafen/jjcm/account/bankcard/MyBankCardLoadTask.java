/*
 * BackgroundExecutor task that runs the body of MyBankCardActivity's loadBankCard on a worker
 * thread through invokeSuperLoadBankCard.
 */
package com.jalrafen.jjcm.account.bankcard;

import org.androidannotations.api.BackgroundExecutor;

final class MyBankCardLoadTask extends BackgroundExecutor.Task {
    final MyBankCardActivity_ activity;

    MyBankCardLoadTask(MyBankCardActivity_ activity, String id, String tag) {
        // A delay of 0L lets the task start as soon as a worker is free.
        super(id, 0L, tag);
        this.activity = activity;
    }

    @Override
    public final void execute() {
        // Any Throwable is handed to the default uncaught exception handler, so a crash in the
        // loader reaches the app-wide handler.
        try {
            MyBankCardActivity_.invokeSuperLoadBankCard(activity);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
                    Thread.currentThread(), e
            );
        }
    }
}
