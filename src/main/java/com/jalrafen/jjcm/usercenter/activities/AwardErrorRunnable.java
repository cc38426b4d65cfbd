package com.jalrafen.jjcm.usercenter.activities;

/**
 * Defers a call to AwardActivity_.access$5800 with the error message it holds.
 */
final class AwardErrorRunnable
    implements Runnable
{
    AwardErrorRunnable(AwardActivity_ activity, String error)
    {
        this.activity = activity;
        message = error;
    }

    @Override
    public final void run()
    {
    	AwardActivity_.access$5800(activity, message);
    }

    final AwardActivity_ activity;
    final String message;
}
