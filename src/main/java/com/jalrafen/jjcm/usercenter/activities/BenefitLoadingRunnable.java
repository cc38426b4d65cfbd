package com.jalrafen.jjcm.usercenter.activities;

/**
 * Runnable that calls superShowLoading on the held activity.
 */
final class BenefitLoadingRunnable
    implements Runnable
{

    BenefitLoadingRunnable(BenefitActivity_ activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
    	activity.superShowLoading();
    }

    final BenefitActivity_ activity;
}
