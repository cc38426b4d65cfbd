package com.jalrafen.jjcm.usercenter.activities;

import com.jalrafen.jjcm.rest.RestBean;

/**
 * Runnable that passes the bean to BenefitDetailActivity_.access$6700 when run.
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
        BenefitDetailActivity_.access$6700(this.activity, this.bean);
    }
}
