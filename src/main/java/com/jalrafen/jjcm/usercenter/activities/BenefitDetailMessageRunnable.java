/*
 * Carries a toast message for BenefitDetailActivity_ so showing it can be queued and run later;
 * the message is kept as passed, null included.
 */
package com.jalrafen.jjcm.usercenter.activities;

/**
 * Runnable that passes the message to superShowToast when run.
 */
final class BenefitDetailMessageRunnable implements Runnable {
        final BenefitDetailActivity_ activity;
    final String message;
    
    BenefitDetailMessageRunnable(BenefitDetailActivity_ activity, String message)
    {
        this.activity = activity;
        this.message = message;
    }
    
    @Override
    public final void run() {
        this.activity.superShowToast(this.message);
    }
}
