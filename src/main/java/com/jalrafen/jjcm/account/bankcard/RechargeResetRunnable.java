package com.jalrafen.jjcm.account.bankcard;

/**
 * Defers RechargeActivity_.access$6600 to whichever thread runs it.
 */
final class RechargeResetRunnable implements Runnable {
    final RechargeActivity_ activity;

    RechargeResetRunnable(final RechargeActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        RechargeActivity_.access$6600(activity);
    }
}
