package com.jalrafen.jjcm.account.bankcard;

/**
 * Hands message to SetTradPasswordActivity_.access$5800 on the thread that runs it.
 */
final class SetTradPasswordMessageRunnable implements Runnable {
    final SetTradPasswordActivity_ activity;
    final String message;

    SetTradPasswordMessageRunnable(SetTradPasswordActivity_ activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        SetTradPasswordActivity_.access$5800(activity, message);
    }
}
