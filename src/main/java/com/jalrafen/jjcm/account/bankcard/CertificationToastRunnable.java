/*
 * Runnable that shows the captured message through the superclass showToast of a
 * CertificationSuccessActivity_, reached via its static invokeSuperShowToast helper.
 */
package com.jalrafen.jjcm.account.bankcard;

final class CertificationToastRunnable implements Runnable {
    final CertificationSuccessActivity_ activity;
    final String message;

    CertificationToastRunnable(CertificationSuccessActivity_ activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        CertificationSuccessActivity_.invokeSuperShowToast(activity, message);
    }
}
