/*
 * Runnable that, when run, passes the captured RestBean to
 * TransactionCodeActivity_.invokeSuperHandleRestResult for the captured activity, so the call can
 * be queued and run later.
 */
package com.jalrafen.jjcm.account;

import com.jalrafen.jjcm.rest.RestBean;

final class TransactionCodeBeanRunnable implements Runnable {

    final TransactionCodeActivity_ activity;
    final RestBean bean;

    TransactionCodeBeanRunnable(TransactionCodeActivity_ activity, RestBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public final void run() {
        TransactionCodeActivity_.invokeSuperHandleRestResult(activity, bean);
    }

}
