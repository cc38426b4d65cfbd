/*
 * Wraps a BenefitDetailActivity_ detail load as a background-executor task with the given id and
 * tag and no delay.
 */
package com.jalrafen.jjcm.usercenter.activities;

import org.androidannotations.api.BackgroundExecutor;

final class BenefitDetailBackgroundTask extends BackgroundExecutor.Task {
    final BenefitDetailActivity_ activity;

    BenefitDetailBackgroundTask(BenefitDetailActivity_ activity, String id, String tag) {
        super(id, 0, tag);
        this.activity = activity;
    }

    @Override
    public final void execute() {
        try {
            this.activity.superLoadData();
        } catch (Throwable throwable) {
            // A throwable from the load is forwarded to the default uncaught handler instead of
            // being lost on the worker thread.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
