package com.jalrafen.jjcm.usercenter.activities;

import com.jalrafen.jjcm.rest.RestBean;

/**
 * Holds an activity and a RestBean, and passes both to superHandleRestResult when run.
 */
final class BenefitDataRunnable
    implements Runnable
{
	BenefitDataRunnable(BenefitActivity_ activity, RestBean restbean)
	{
		this.activity = activity;
		bean = restbean;
	}

    @Override
    public final void run()
    {
    	activity.superHandleRestResult(bean);
    }

    final BenefitActivity_ activity;
    final RestBean bean;
}
