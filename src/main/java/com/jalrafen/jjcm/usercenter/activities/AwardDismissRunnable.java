package com.jalrafen.jjcm.usercenter.activities;

/**
 * Runnable that calls AwardActivity_.access$6600 on the held activity.
 */
final class AwardDismissRunnable
    implements Runnable
{
	AwardDismissRunnable(AwardActivity_ activity)
	{
		this.activity = activity;
	}

	   @Override
	   public final void run()
	    {
		   AwardActivity_.access$6600(activity);
	    }

	    final AwardActivity_ activity;
}
