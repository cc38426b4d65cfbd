/*
 * Holds only the target activity, and each run shows that activity's loading state, so one
 * instance can be posted more than once.
 */
package com.jalrafen.jjcm.account.bankcard;

/**
 * Defers RechargeActivity_.invokeSuperShowLoading to whichever thread runs it.
 */
final class RechargeInitRunnable implements Runnable {
    final RechargeActivity_ activity;

    RechargeInitRunnable(final RechargeActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        RechargeActivity_.invokeSuperShowLoading(activity);
    }
}
