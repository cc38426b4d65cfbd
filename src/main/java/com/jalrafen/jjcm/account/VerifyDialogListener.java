/*
 * Confirm listener for a ConfirmDialog on the account screen: confirming dismisses the held
 * dialog, and cancelling does nothing here.
 */
package com.jalrafen.jjcm.account;

import com.jalrafen.jjcm.custom.dialog.ConfirmDialog;

final class VerifyDialogListener implements ConfirmDialog.OnConfirmListener {

    final AccountActivity activity;
    final ConfirmDialog dialog;

    VerifyDialogListener(AccountActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onConfirm() {
        dialog.dismiss();
    }

    @Override
    public final void onCancel() {
    }

}
