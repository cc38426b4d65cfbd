/*
 * Calls LoginActivity_.runSuperShowLockDialog on the held activity on whatever thread runs it.
 */
package com.jalrafen.jjcm.login;

final class LoginUiRunnable implements Runnable {
    final LoginActivity_ activity;

    LoginUiRunnable(LoginActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        LoginActivity_.runSuperShowLockDialog(this.activity);
    }
}
