package com.jalrafen.jjcm.usercenter.activities;

/**
 * Runnable that calls BenefitDetailActivity_.access$4400 when run.
 */
final class BenefitDetailRefreshRunnable implements Runnable
{
    final BenefitDetailActivity_ activity;

    BenefitDetailRefreshRunnable(BenefitDetailActivity_ activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        BenefitDetailActivity_.access$4400(this.activity);
    }
}
