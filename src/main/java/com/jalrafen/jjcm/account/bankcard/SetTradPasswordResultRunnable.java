/*
 * Stores the activity and an untyped RestBean at construction; each run passes that same bean, so
 * posting the instance twice delivers the result twice.
 */
package com.jalrafen.jjcm.account.bankcard;

import com.jalrafen.jjcm.rest.RestBean;

/**
 * Carries bean to SetTradPasswordActivity_.invokeSuperHandleRestResult on the thread that runs it.
 */
final class SetTradPasswordResultRunnable implements Runnable {
    final SetTradPasswordActivity_ activity;
    final RestBean bean;

    SetTradPasswordResultRunnable(SetTradPasswordActivity_ activity, RestBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public final void run() {
        SetTradPasswordActivity_.invokeSuperHandleRestResult(activity, bean);
    }
}
