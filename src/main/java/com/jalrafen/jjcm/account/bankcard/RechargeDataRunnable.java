/*
 * Pairs the activity with one REST result so that both can be passed on later as a single task;
 * run forwards them unchanged to the activity's static helper.
 */
package com.jalrafen.jjcm.account.bankcard;

import com.jalrafen.jjcm.rest.RestBean;

/**
 * Defers RechargeActivity_.invokeSuperHandleRestResult with the captured restBean to whichever thread runs it.
 */
final class RechargeDataRunnable implements Runnable {
    final RechargeActivity_ activity;
    final RestBean restBean;
    RechargeDataRunnable(final RechargeActivity_ activity, RestBean restBean) {
        this.activity = activity;
        this.restBean = restBean;
    }

    @Override
    public final void run() {
        RechargeActivity_.invokeSuperHandleRestResult(this.activity, restBean);
    }
}
