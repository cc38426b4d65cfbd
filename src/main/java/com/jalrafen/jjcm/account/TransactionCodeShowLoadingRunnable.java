package com.jalrafen.jjcm.account;

/**
 * Wraps the superclass showLoading() as a Runnable for posting.
 */
final class TransactionCodeShowLoadingRunnable implements Runnable {

    final TransactionCodeActivity_ activity;

    TransactionCodeShowLoadingRunnable(TransactionCodeActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        TransactionCodeActivity_.invokeSuperShowLoading(activity);
    }

}
