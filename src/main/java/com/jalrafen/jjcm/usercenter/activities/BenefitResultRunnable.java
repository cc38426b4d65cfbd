package com.jalrafen.jjcm.usercenter.activities;

import com.jalrafen.jjcm.rest.RestBean;

/**
 * Holds an activity and a RestBean, and passes both to superShowRecords when run.
 */
final class BenefitResultRunnable
    implements Runnable
{
    BenefitResultRunnable(BenefitActivity_ activity, RestBean restbean)
    {
        this.activity = activity;
        bean = restbean;
    }

    @Override
    public final void run()
    {
    	activity.superShowRecords(bean);
    }

    final BenefitActivity_ activity;
    final RestBean bean;
}
