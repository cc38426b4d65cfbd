/*
 * Carries a message to the activity: when run, it hands the held string and activity to
 * LoginActivity_.runSuperShowToast.
 */
package com.jalrafen.jjcm.login;

final class MessageRunnable implements Runnable {
    final String message;
    final LoginActivity_ activity;

    MessageRunnable(LoginActivity_ activity, String str) {
        this.activity = activity;
        this.message = str;
    }

    @Override
    public final void run() {
        LoginActivity_.runSuperShowToast(this.activity, this.message);
    }
}
