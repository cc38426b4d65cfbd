package com.jalrafen.jjcm.usercenter.activities;

import com.jalrafen.jjcm.rest.RestBean;

/**
 * Holds an activity and a RestBean, and passes both to superShowCoupons when run.
 */
final class AwardResultRunnable
    implements Runnable
{
    AwardResultRunnable(AwardActivity_ activity, RestBean restbean)
    {
        this.activity = activity;
        bean = restbean;
    }

    @Override
    public final void run()
    {
    	activity.superShowCoupons(bean);
    }

    final AwardActivity_ activity;
    final RestBean bean;
}
