package com.jalrafen.jjcm.account;

/**
 * Wraps startCountdown() as a Runnable for posting.
 */
final class TransactionCodeRunnable implements Runnable {

    final TransactionCodeActivity_ activity;

    TransactionCodeRunnable(TransactionCodeActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.startCountdown();
    }

}
