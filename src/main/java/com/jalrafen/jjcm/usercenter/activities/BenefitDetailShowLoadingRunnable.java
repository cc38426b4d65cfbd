/*
 * Wraps one activity so that its superShowLoading call can be handed around and run later as a
 * Runnable.
 */
package com.jalrafen.jjcm.usercenter.activities;

/**
 * Runnable that calls superShowLoading when run.
 */
final class BenefitDetailShowLoadingRunnable implements Runnable
{
    final BenefitDetailActivity_ activity;

    BenefitDetailShowLoadingRunnable(BenefitDetailActivity_ activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        this.activity.superShowLoading();
    }
}
