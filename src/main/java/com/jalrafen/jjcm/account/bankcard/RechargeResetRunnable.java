/*
 * Counterpart of the loading task: it holds only the activity, and each run hides that activity's
 * loading state.
 */
package com.jalrafen.jjcm.account.bankcard;

/**
 * Defers RechargeActivity_.invokeSuperHideLoading to whichever thread runs it.
 */
final class RechargeResetRunnable implements Runnable {
    final RechargeActivity_ activity;

    RechargeResetRunnable(final RechargeActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        RechargeActivity_.invokeSuperHideLoading(activity);
    }
}
