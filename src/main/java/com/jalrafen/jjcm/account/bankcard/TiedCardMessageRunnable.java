package com.jalrafen.jjcm.account.bankcard;

/**
 * Hands message to TiedCardActivity_.invokeSuperShowToast on the thread that runs it.
 */
final class TiedCardMessageRunnable implements Runnable {
    final TiedCardActivity_ activity;
    final String message;

    TiedCardMessageRunnable(TiedCardActivity_ activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        TiedCardActivity_.invokeSuperShowToast(activity, message);
    }
}
