/*
 * Holds nothing but the activity reference, so one instance can be posted any number of times, and
 * each run repeats the same call.
 */
package com.jalrafen.jjcm.account.bankcard;

/**
 * Calls SetTradPasswordActivity_.invokeSuperShowLoading on the thread that runs it.
 */
final class SetTradPasswordStepRunnable implements Runnable {
    final SetTradPasswordActivity_ activity;

    SetTradPasswordStepRunnable(SetTradPasswordActivity_ activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        SetTradPasswordActivity_.invokeSuperShowLoading(activity);
    }
}
