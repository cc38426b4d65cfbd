package com.jalrafen.jjcm.login;

/**
 * Runnable that hides the loading indicator on the registration screen.
 */
final class RegisterUiRunnable2 implements Runnable {
    final RegisterActivity_ activity;

    RegisterUiRunnable2(RegisterActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        RegisterActivity_.runSuperHideLoading(this.activity);
    }
}
