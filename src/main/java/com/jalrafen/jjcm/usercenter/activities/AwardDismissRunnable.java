package com.jalrafen.jjcm.usercenter.activities;

/**
 * Runnable that calls superHideLoading on the held activity.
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
		   activity.superHideLoading();
	    }

	    final AwardActivity_ activity;
}
