/*
 * Runnable that passes the captured RestBean to the superclass handleRestResult of a
 * CertificationSuccessActivity_, using its static invokeSuperHandleRestResult helper. Both fields
 * are fixed at construction.
 */
package com.jalrafen.jjcm.account.bankcard;

import com.jalrafen.jjcm.rest.RestBean;

final class CertificationResultRunnable implements Runnable {
    final CertificationSuccessActivity_ activity;
    final RestBean bean;

    CertificationResultRunnable(CertificationSuccessActivity_ activity, RestBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public final void run() {
        CertificationSuccessActivity_.invokeSuperHandleRestResult(activity, bean);
    }
}
