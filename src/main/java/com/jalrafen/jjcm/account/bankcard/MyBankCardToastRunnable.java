/*
 * Runnable that shows the captured message through the superclass showToast of a
 * MyBankCardActivity_, via invokeSuperShowToast.
 */
package com.jalrafen.jjcm.account.bankcard;

final class MyBankCardToastRunnable implements Runnable {
    final String message;
    final MyBankCardActivity_ activity;

    MyBankCardToastRunnable(MyBankCardActivity_ activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        MyBankCardActivity_.invokeSuperShowToast(activity, message);
    }
}
