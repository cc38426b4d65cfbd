/*
 * Wraps a BenefitActivity_ record fetch as a background-executor task with the given id and tag
 * and no delay.
 */
package com.jalrafen.jjcm.usercenter.activities;

import org.androidannotations.api.BackgroundExecutor;

final class BenefitBackgroundTask extends BackgroundExecutor.Task {
    final BenefitActivity_ activity;

    BenefitBackgroundTask(BenefitActivity_ activity, String id, String tag) {
        super(id, 0, tag);
        this.activity = activity;
    }

    @Override
    public final void execute() {
        try {
            this.activity.superFetchRecords();
        } catch (Throwable throwable) {
            // Any throwable from the fetch goes to the default uncaught handler instead of being
            // swallowed on the worker thread.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
