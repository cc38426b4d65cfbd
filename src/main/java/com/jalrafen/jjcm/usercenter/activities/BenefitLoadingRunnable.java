package com.jalrafen.jjcm.usercenter.activities;

/**
 * Runnable that calls BenefitActivity_.access$4400 on the held activity.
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
    	BenefitActivity_.access$4400(activity);
    }

    final BenefitActivity_ activity;
}
