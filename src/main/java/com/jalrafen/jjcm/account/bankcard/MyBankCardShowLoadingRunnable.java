/*
 * Hands showLoading for MyBankCardActivity_ to its static bridge, keeping only the activity
 * reference it was built with.
 */
package com.jalrafen.jjcm.account.bankcard;

/**
 * Shows the loading dialog when run.
 */
final class MyBankCardShowLoadingRunnable implements Runnable {
    final MyBankCardActivity_ activity;

    MyBankCardShowLoadingRunnable(MyBankCardActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MyBankCardActivity_.invokeSuperShowLoading(activity);
    }
}
