package com.jalrafen.jjcm.login;

/**
 * Carries the phone, password and verify code to RegisterActivity_.runSuperShowInviteConfirm when
 * run, so the UI-thread dialog gets the caller's values.
 */
final class RegisterBackgroundRunnable implements Runnable {
    final RegisterActivity_ activity;
    final String phone;
    final String pswd;
    final String verifyCode;

    RegisterBackgroundRunnable(RegisterActivity_ activity, String phone, String pswd, String verifyCode) {
        this.activity = activity;
        this.phone = phone;
        this.pswd = pswd;
        this.verifyCode = verifyCode;
    }

    @Override
    public final void run() {
        RegisterActivity_.runSuperShowInviteConfirm(this.activity, this.phone, this.pswd, this.verifyCode);
    }
}
