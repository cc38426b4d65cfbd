package com.jalrafen.jjcm.account.bankcard;

/**
 * Calls SetTradPasswordActivity_.invokeSuperHideLoading on the thread that runs it, nothing else.
 */
final class SetTradPasswordUpdateRunnable implements Runnable {
    final SetTradPasswordActivity_ activity;

    SetTradPasswordUpdateRunnable(SetTradPasswordActivity_ activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        SetTradPasswordActivity_.invokeSuperHideLoading(activity);
    }
}
