/*
 * Executor task that calls TiedCardActivity_.invokeSuperInitActionBar and routes any Throwable to
 * the default uncaught-exception handler.
 */
package com.jalrafen.jjcm.account.bankcard;

import org.androidannotations.api.BackgroundExecutor;

final class TiedCardQueryTask extends BackgroundExecutor.Task {
    final TiedCardActivity_ activity;

    TiedCardQueryTask(TiedCardActivity_ activity, String s, String s1) {
        // Task id s, no delay, serial key s1.
        super(s, 0, s1);
        this.activity = activity;
    }

    @Override
    public final void execute() {
        try {
            TiedCardActivity_.invokeSuperInitActionBar(activity);
        }  catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
