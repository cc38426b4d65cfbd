/*
 * Background task scheduled with zero delay. It calls superLoadCoupons on the AwardFragment_ it
 * holds and forwards any throwable to the thread's default uncaught exception handler.
 */
package com.jalrafen.jjcm.usercenter;

import org.androidannotations.api.BackgroundExecutor;

final class RefreshTask extends BackgroundExecutor.Task {
    final AwardFragment_ owner;

    RefreshTask(AwardFragment_ fragment, String type, String tag) {
        super(type, 0L, tag);
        owner = fragment;
    }

    @Override
    public final void execute() {
        try {
            owner.superLoadCoupons();
        } catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
