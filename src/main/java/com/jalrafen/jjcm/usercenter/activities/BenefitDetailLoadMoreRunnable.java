/*
 * Wraps a BenefitDetailActivity_ call that hides the loading indicator in a Runnable, so it can be
 * queued and run later.
 */
package com.jalrafen.jjcm.usercenter.activities;

/**
 * Runnable that calls superHideLoading when run.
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
        this.activity.superHideLoading();
    }
}
