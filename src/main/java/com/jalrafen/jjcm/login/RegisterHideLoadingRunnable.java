/*
 * Calls RegisterActivity_.runSuperHideLoading on the held activity when run, and holds no other
 * state.
 */
package com.jalrafen.jjcm.login;

final class RegisterHideLoadingRunnable implements Runnable {
    final RegisterActivity_ activity;

    RegisterHideLoadingRunnable(RegisterActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        RegisterActivity_.runSuperHideLoading(this.activity);
    }
}
