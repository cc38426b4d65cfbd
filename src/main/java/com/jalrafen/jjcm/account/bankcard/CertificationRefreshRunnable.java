package com.jalrafen.jjcm.account.bankcard;

/**
 * Shows the loading dialog when run.
 */
final class CertificationRefreshRunnable implements Runnable {
    final CertificationSuccessActivity_ activity;

    CertificationRefreshRunnable(CertificationSuccessActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        CertificationSuccessActivity_.invokeSuperShowLoading(activity);
    }
}
