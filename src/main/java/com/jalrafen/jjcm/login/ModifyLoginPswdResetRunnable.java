package com.jalrafen.jjcm.login;

/**
 * Runnable that shows the "not registered" dialog on the activity it was built with.
 */
final class ModifyLoginPswdResetRunnable implements Runnable {
    final ModifyLoginPswdActivity_ activity;

    ModifyLoginPswdResetRunnable(ModifyLoginPswdActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ModifyLoginPswdActivity_.runSuperInitActionBar(this.activity);
    }
}
