/*
 * Runnable that calls the superclass hideLoading of a CertificationSuccessActivity_ through its
 * static invokeSuperHideLoading helper, so that call can be queued like any Runnable.
 */
package com.jalrafen.jjcm.account.bankcard;

final class CertificationHideRunnable implements Runnable {
    final CertificationSuccessActivity_ activity;

    CertificationHideRunnable(CertificationSuccessActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        CertificationSuccessActivity_.invokeSuperHideLoading(activity);
    }
}
