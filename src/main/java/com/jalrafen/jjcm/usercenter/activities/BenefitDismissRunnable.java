package com.jalrafen.jjcm.usercenter.activities;

/**
 * Runnable that calls BenefitActivity_.access$6600 on the held activity.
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
		   BenefitActivity_.access$6600(activity);
	    }

	    final BenefitActivity_ activity;
}
