/*
 * Carries only the activity, so one instance can be posted repeatedly, with each run making the
 * same call.
 */
package com.jalrafen.jjcm.account.bankcard;

/**
 * Calls TiedCardActivity_.invokeSuperShowLoading on the thread that runs it.
 */
final class TiedCardStepRunnable implements Runnable {
    final TiedCardActivity_ activity;

    TiedCardStepRunnable(TiedCardActivity_ activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        TiedCardActivity_.invokeSuperShowLoading(activity);
    }
}
