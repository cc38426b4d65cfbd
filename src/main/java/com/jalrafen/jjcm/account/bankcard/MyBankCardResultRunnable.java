/*
 * Runnable that passes the captured RestBean to the superclass handleRestResult of a
 * MyBankCardActivity_ through its static invokeSuperHandleRestResult helper.
 */
package com.jalrafen.jjcm.account.bankcard;

import com.jalrafen.jjcm.rest.RestBean;

final class MyBankCardResultRunnable implements Runnable {
    final MyBankCardActivity_ activity;
    final RestBean bean;

    MyBankCardResultRunnable(MyBankCardActivity_ activity, RestBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public final void run() {
        MyBankCardActivity_.invokeSuperHandleRestResult(activity, bean);
    }
}
