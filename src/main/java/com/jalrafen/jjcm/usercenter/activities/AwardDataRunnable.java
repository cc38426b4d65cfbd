package com.jalrafen.jjcm.usercenter.activities;

import com.jalrafen.jjcm.rest.RestBean;

/**
 * Holds an activity and a RestBean, and passes both to superHandleRestResult when run.
 */
final class AwardDataRunnable
    implements Runnable
{
	AwardDataRunnable(AwardActivity_ activity, RestBean restbean)
	{
		this.activity = activity;
		bean = restbean;
	}

    @Override
    public final void run()
    {
    	activity.superHandleRestResult(bean);
    }

    final AwardActivity_ activity;
    final RestBean bean;
}
