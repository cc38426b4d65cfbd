package com.jalrafen.jjcm.usercenter.activities;

/**
 * Defers a call to superShowToast with the error message it holds.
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
    	activity.superShowToast(message);
    }

    final AwardActivity_ activity;
    final String message;
}
