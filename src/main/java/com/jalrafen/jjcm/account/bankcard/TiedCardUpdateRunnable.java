/*
 * Carries only the activity, so one instance can be posted repeatedly, with each run making the
 * same call.
 */
package com.jalrafen.jjcm.account.bankcard;

/**
 * Calls TiedCardActivity_.invokeSuperHideLoading on the thread that runs it.
 */
final class TiedCardUpdateRunnable implements Runnable {
    final TiedCardActivity_ activity;

    TiedCardUpdateRunnable(TiedCardActivity_ activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        TiedCardActivity_.invokeSuperHideLoading(activity);
    }
}
