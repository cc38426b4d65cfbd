package com.jalrafen.jjcm.account;

/**
 * Wraps refreshTransactionCode() as a Runnable for posting.
 */
final class TransactionCodeRefreshRunnable implements Runnable {

    final TransactionCodeActivity_ activity;

    TransactionCodeRefreshRunnable(TransactionCodeActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.refreshTransactionCode();
    }

}
