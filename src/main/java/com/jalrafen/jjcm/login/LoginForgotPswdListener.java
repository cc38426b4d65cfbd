/*
 * Handles the forgot-password dialog on the login screen. Confirming only dismisses it, and
 * cancelling opens ModifyLoginPswdActivity_ for the number typed in the phone field.
 */
package com.jalrafen.jjcm.login;

import android.content.Intent;

import com.jalrafen.jjcm.custom.dialog.ConfirmDialog;

final class LoginForgotPswdListener implements ConfirmDialog.OnConfirmListener {
    final LoginActivity activity;
    final ConfirmDialog dialog;

    LoginForgotPswdListener(LoginActivity activity, ConfirmDialog confirmDialog) {
        this.activity = activity;
        this.dialog = confirmDialog;
    }

    @Override
    public final void onConfirm() {
        this.dialog.dismiss();
    }

    @Override
    public final void onCancel() {
        Intent intent = new Intent(this.activity, ModifyLoginPswdActivity_.class);
        // The raw field text is sent under "number", untrimmed and with any spaces kept.
        intent.putExtra("number", this.activity.phoneInput.getText().toString());
        this.activity.startActivity(intent);
    }
}
