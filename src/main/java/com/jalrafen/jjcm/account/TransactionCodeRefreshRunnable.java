package com.jalrafen.jjcm.account;

/**
 * Wraps the superclass hideLoading() as a Runnable for posting.
 */
final class TransactionCodeRefreshRunnable implements Runnable {

    final TransactionCodeActivity_ activity;

    TransactionCodeRefreshRunnable(TransactionCodeActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        TransactionCodeActivity_.invokeSuperHideLoading(activity);
    }

}
