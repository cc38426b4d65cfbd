/*
 * Runnable that calls the superclass initActionBar of a MyBankCardActivity_, which fills the card
 * views, via invokeSuperInitActionBar.
 */
package com.jalrafen.jjcm.account.bankcard;

final class MyBankCardLoadRunnable implements Runnable {
    final MyBankCardActivity_ activity;

    MyBankCardLoadRunnable(MyBankCardActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MyBankCardActivity_.invokeSuperInitActionBar(activity);
    }
}
