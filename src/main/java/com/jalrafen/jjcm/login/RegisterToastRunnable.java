/*
 * Shows the held message through RegisterActivity_.runSuperShowToast on the held activity when
 * run; both are fixed at construction.
 */
package com.jalrafen.jjcm.login;

final class RegisterToastRunnable implements Runnable {
    final RegisterActivity_ activity;
    final String message;

    RegisterToastRunnable(RegisterActivity_ activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        RegisterActivity_.runSuperShowToast(this.activity, this.message);
    }
}
