package com.jalrafen.jjcm.account.bankcard;

/**
 * Defers RechargeActivity_.invokeSuperShowToast with the captured message to whichever thread runs it.
 */
final class RechargeMessageRunnable implements Runnable {
    final RechargeActivity_ activity;
    final String message;

    RechargeMessageRunnable(final RechargeActivity_ activity, final String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        RechargeActivity_.invokeSuperShowToast(this.activity, this.message);
    }
}
