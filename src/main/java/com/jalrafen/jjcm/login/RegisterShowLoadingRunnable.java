/*
 * Calls RegisterActivity_.runSuperShowLoading on the held activity when run; it keeps no other
 * state.
 */
package com.jalrafen.jjcm.login;

final class RegisterShowLoadingRunnable implements Runnable {
    final RegisterActivity_ activity;

    RegisterShowLoadingRunnable(RegisterActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        RegisterActivity_.runSuperShowLoading(this.activity);
    }
}
