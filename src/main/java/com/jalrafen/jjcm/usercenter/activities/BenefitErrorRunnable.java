package com.jalrafen.jjcm.usercenter.activities;

/**
 * Defers a call to BenefitActivity_.access$5800 with the error message it holds.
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
    	BenefitActivity_.access$5800(activity, message);
    }

    final BenefitActivity_ activity;
    final String message;
}
