/*
 * Captures a BenefitDetailActivity_ and a raw RestBean so displaying the detail result can be
 * queued as a Runnable; the raw type accepts any RestBean without a cast.
 */
package com.jalrafen.jjcm.usercenter.activities;

import com.jalrafen.jjcm.rest.RestBean;

/**
 * Runnable that passes the bean to superShowBenefitDetail when run.
 */
final class BenefitDetailResultRunnable implements Runnable {
            final BenefitDetailActivity_ activity;
    final RestBean bean;
    
    BenefitDetailResultRunnable(BenefitDetailActivity_ activity, RestBean bean)
    {
        this.activity = activity;
        this.bean = bean;
    }
    
    @Override
    public final void run() {
        this.activity.superShowBenefitDetail(this.bean);
    }
}
