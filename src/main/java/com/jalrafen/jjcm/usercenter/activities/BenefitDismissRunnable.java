package com.jalrafen.jjcm.usercenter.activities;

/**
 * Runnable that calls superHideLoading on the held activity.
 */
final class BenefitDismissRunnable
    implements Runnable
{
	BenefitDismissRunnable(BenefitActivity_ activity)
	{
		this.activity = activity;
	}

	   @Override
	   public final void run()
	    {
		   activity.superHideLoading();
	    }

	    final BenefitActivity_ activity;
}
