/*
 * Handles the dialog opened by ModifyLoginPinActivity for code 701013: onConfirm only dismisses
 * it, while onCancel starts RegisterActivity_ with the phone field's text under "number".
 */
package com.jalrafen.jjcm.login;

import android.content.Intent;

import com.jalrafen.jjcm.custom.dialog.ConfirmDialog;

final class RegisterDialogListener implements ConfirmDialog.OnConfirmListener {
    final ModifyLoginPinActivity activity;
    final ConfirmDialog dialog;

    RegisterDialogListener(ModifyLoginPinActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onConfirm() {
        dialog.dismiss();
    }

    @Override
    public final void onCancel() {
        Intent intent = new Intent(activity, RegisterActivity_.class);
        // The raw field text is passed, spaces included, unlike the stripped number used on
        // confirm.
        intent.putExtra("number", activity.phoneEdit.getText().toString());
        activity.startActivity(intent);
    }
}
