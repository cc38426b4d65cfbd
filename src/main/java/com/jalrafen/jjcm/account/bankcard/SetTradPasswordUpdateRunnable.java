package com.jalrafen.jjcm.account.bankcard;

/**
 * Calls SetTradPasswordActivity_.access$6600 on the thread that runs it, nothing else.
 */
final class SetTradPasswordUpdateRunnable implements Runnable {
    final SetTradPasswordActivity_ activity;

    SetTradPasswordUpdateRunnable(SetTradPasswordActivity_ activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        SetTradPasswordActivity_.access$6600(activity);
    }
}
