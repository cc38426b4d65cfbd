/*
 * The bean is fixed at construction and is not typed, so every run hands that same response to the
 * activity, once per posting.
 */
package com.jalrafen.jjcm.account.bankcard;

import com.jalrafen.jjcm.rest.RestBean;

/**
 * Carries bean to TiedCardActivity_.invokeSuperHandleRestResult on the thread that runs it.
 */
final class TiedCardResultRunnable implements Runnable {
    final TiedCardActivity_ activity;
    final RestBean bean;

    TiedCardResultRunnable(TiedCardActivity_ activity, RestBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public final void run() {
        TiedCardActivity_.invokeSuperHandleRestResult(activity, bean);
    }
}
