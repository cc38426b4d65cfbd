/*
 * Hands showLoading for CertificationSuccessActivity_ to its static bridge, keeping only the
 * activity reference it was built with.
 */
package com.jalrafen.jjcm.account.bankcard;

/**
 * Shows the loading dialog when run.
 */
final class CertificationShowLoadingRunnable implements Runnable {
    final CertificationSuccessActivity_ activity;

    CertificationShowLoadingRunnable(CertificationSuccessActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        CertificationSuccessActivity_.invokeSuperShowLoading(activity);
    }
}
