/*
 * Runnable that shows the captured message through the superclass showToast of a
 * WithdrawalActivity_, via invokeSuperShowToast.
 */
package com.jalrafen.jjcm.account.bankcard;

final class WithdrawalToastRunnable implements Runnable {
    final WithdrawalActivity_ activity;
    final String message;

    WithdrawalToastRunnable(WithdrawalActivity_ activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        WithdrawalActivity_.invokeSuperShowToast(activity, message);
    }
}
