/*
 * Holds an activity and a raw RestBean so the activity's result handling can be queued as a
 * Runnable and run later, on whatever thread runs it.
 */
package com.jalrafen.jjcm.usercenter.activities;

import com.jalrafen.jjcm.rest.RestBean;

/**
 * Runnable that passes the bean to superHandleRestResult when run.
 */
final class BenefitDetailBeanRunnable implements Runnable {
        final BenefitDetailActivity_ activity;
    final RestBean bean;

    BenefitDetailBeanRunnable(BenefitDetailActivity_ activity, RestBean bean)
    {
        this.activity = activity;
        this.bean = bean;
    }
    @Override
    public final void run() {
        this.activity.superHandleRestResult(this.bean);
    }
}
