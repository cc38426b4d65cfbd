package com.jalrafen.jjcm.account.bankcard;

/**
 * Shows the loading dialog when run.
 */
final class WithdrawalRefreshRunnable implements Runnable {
    final WithdrawalActivity_ activity;

    WithdrawalRefreshRunnable(WithdrawalActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        WithdrawalActivity_.invokeSuperShowLoading(activity);
    }
}
