/*
 * Runnable that runs the superclass hideLoading of a WithdrawalActivity_ through its static
 * invokeSuperHideLoading helper.
 */
package com.jalrafen.jjcm.account.bankcard;

final class WithdrawalHideRunnable implements Runnable {
    final WithdrawalActivity_ activity;

    WithdrawalHideRunnable(WithdrawalActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        WithdrawalActivity_.invokeSuperHideLoading(activity);
    }
}
