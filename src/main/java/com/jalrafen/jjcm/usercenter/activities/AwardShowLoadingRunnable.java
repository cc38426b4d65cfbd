package com.jalrafen.jjcm.usercenter.activities;

/**
 * Runnable that calls superShowLoading on the held activity.
 */
final class AwardShowLoadingRunnable
    implements Runnable
{

    AwardShowLoadingRunnable(AwardActivity_ activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
    	activity.superShowLoading();
    }

    final AwardActivity_ activity;
}
