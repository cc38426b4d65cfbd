/*
 * Runnable that passes the captured RestBean to the superclass handleRestResult of a
 * WithdrawalActivity_ through invokeSuperHandleRestResult.
 */
package com.jalrafen.jjcm.account.bankcard;

import com.jalrafen.jjcm.rest.RestBean;

final class WithdrawalResultRunnable implements Runnable {
    final WithdrawalActivity_ activity;
    final RestBean bean;

    WithdrawalResultRunnable(WithdrawalActivity_ activity, RestBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public final void run() {
        WithdrawalActivity_.invokeSuperHandleRestResult(activity, bean);
    }
}
