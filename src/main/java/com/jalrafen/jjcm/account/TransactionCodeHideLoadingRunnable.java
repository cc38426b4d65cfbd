package com.jalrafen.jjcm.account;

/**
 * Wraps the superclass hideLoading() as a Runnable for posting.
 */
final class TransactionCodeHideLoadingRunnable implements Runnable {

    final TransactionCodeActivity_ activity;

    TransactionCodeHideLoadingRunnable(TransactionCodeActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        TransactionCodeActivity_.invokeSuperHideLoading(activity);
    }

}
