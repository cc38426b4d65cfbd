/*
 * Runnable that runs the superclass hideLoading of a MyBankCardActivity_ through its static
 * invokeSuperHideLoading helper.
 */
package com.jalrafen.jjcm.account.bankcard;

final class MyBankCardHideRunnable implements Runnable {
    final MyBankCardActivity_ activity;

    MyBankCardHideRunnable(MyBankCardActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MyBankCardActivity_.invokeSuperHideLoading(activity);
    }
}
