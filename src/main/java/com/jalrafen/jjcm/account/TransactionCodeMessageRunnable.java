/*
 * Runnable holding an activity and a message that, when run, shows the message through
 * TransactionCodeActivity_.invokeSuperShowToast, so a toast can be queued for later.
 */
package com.jalrafen.jjcm.account;

final class TransactionCodeMessageRunnable implements Runnable {

    final TransactionCodeActivity_ activity;
    final String message;

    TransactionCodeMessageRunnable(TransactionCodeActivity_ activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        TransactionCodeActivity_.invokeSuperShowToast(activity, message);
    }

}
