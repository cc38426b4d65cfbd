/*
 * Calls ModifyLoginPswdActivity_.runSuperHideLoading on the held activity when run; it keeps no
 * other state.
 */
package com.jalrafen.jjcm.login;

final class ModifyLoginPswdCallbackRunnable implements Runnable {
    final ModifyLoginPswdActivity_ activity;

    ModifyLoginPswdCallbackRunnable(ModifyLoginPswdActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ModifyLoginPswdActivity_.runSuperHideLoading(this.activity);
    }
}
