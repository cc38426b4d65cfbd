/*
 * The activity and the text sit in final fields from construction, so a later run shows exactly
 * the message that was passed in, wherever the runnable is posted.
 */
package com.jalrafen.jjcm.account.bankcard;

/**
 * Hands message to SetTradPasswordActivity_.invokeSuperShowToast on the thread that runs it.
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
        SetTradPasswordActivity_.invokeSuperShowToast(activity, message);
    }
}
