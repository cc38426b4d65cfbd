package com.jalrafen.jjcm.usercenter.activities;

/**
 * Runnable that calls BenefitDetailActivity_.access$6600 when run.
 */
final class BenefitDetailLoadMoreRunnable implements Runnable
{
    final BenefitDetailActivity_ activity;

    BenefitDetailLoadMoreRunnable(BenefitDetailActivity_ activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        BenefitDetailActivity_.access$6600(this.activity);
    }
}
