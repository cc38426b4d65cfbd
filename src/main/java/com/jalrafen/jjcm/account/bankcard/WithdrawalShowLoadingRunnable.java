/*
 * Hands showLoading for WithdrawalActivity_ to its static bridge, keeping only the activity
 * reference it was built with.
 */
package com.jalrafen.jjcm.account.bankcard;

/**
 * Shows the loading dialog when run.
 */
final class WithdrawalShowLoadingRunnable implements Runnable {
    final WithdrawalActivity_ activity;

    WithdrawalShowLoadingRunnable(WithdrawalActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        WithdrawalActivity_.invokeSuperShowLoading(activity);
    }
}
