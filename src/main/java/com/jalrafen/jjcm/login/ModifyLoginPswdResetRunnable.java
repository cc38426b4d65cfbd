package com.jalrafen.jjcm.login;

/**
 * Runnable that shows the loading indicator on the activity it was built with.
 */
final class ModifyLoginPswdResetRunnable implements Runnable {
    final ModifyLoginPswdActivity_ activity;

    ModifyLoginPswdResetRunnable(ModifyLoginPswdActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.showLoading();
    }
}
