package com.jalrafen.jjcm.usercenter.activities;

/**
 * Runnable that calls AwardActivity_.access$4400 on the held activity.
 */
final class AwardRefreshRunnable
    implements Runnable
{

    AwardRefreshRunnable(AwardActivity_ activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
    	AwardActivity_.access$4400(activity);
    }

    final AwardActivity_ activity;
}
