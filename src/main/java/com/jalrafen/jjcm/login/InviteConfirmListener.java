/*
 * Handles the two actions of the invite-code confirmation dialog that
 * RegisterActivity.showInviteConfirm builds. It holds that dialog and the phone, password and
 * verify code captured when the dialog was created.
 */
package com.jalrafen.jjcm.login;

import com.jalrafen.jjcm.custom.dialog.ConfirmDialog;

final class InviteConfirmListener implements ConfirmDialog.OnConfirmListener {
    final RegisterActivity activity;
    final ConfirmDialog dialog;
    final String phone;
    final String pswd;
    final String verifyCode;

    InviteConfirmListener(RegisterActivity registerActivity, ConfirmDialog confirmDialog, String phone, String pswd, String verifyCode) {
        this.activity = registerActivity;
        this.dialog = confirmDialog;
        this.phone = phone;
        this.pswd = pswd;
        this.verifyCode = verifyCode;
    }

    @Override
    public final void onConfirm() {
        // Closes the dialog and does nothing more, so registration does not start from this
        // action.
        this.dialog.dismiss();
    }

    @Override
    public final void onCancel() {
        // Sends the values captured at construction, not the current field contents;
        // checkInviteAndRegister still rereads the invite code from its field.
        this.activity.checkInviteAndRegister(this.phone, this.pswd, this.verifyCode);
    }
}
