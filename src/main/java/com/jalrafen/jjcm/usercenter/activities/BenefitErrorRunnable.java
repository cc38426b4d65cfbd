package com.jalrafen.jjcm.usercenter.activities;

/**
 * Defers a call to superShowToast with the error message it holds.
 */
final class BenefitErrorRunnable
    implements Runnable
{
    BenefitErrorRunnable(BenefitActivity_ activity, String error)
    {
        this.activity = activity;
        message = error;
    }

    @Override
    public final void run()
    {
    	activity.superShowToast(message);
    }

    final BenefitActivity_ activity;
    final String message;
}
