/*
 * Confirm listener for the dialog PayResultHandler shows while a payment is still processing:
 * confirming dismisses the dialog, and cancelling does nothing here.
 */
package com.jalrafen.jjcm.account.bankcard;

import com.jalrafen.jjcm.custom.dialog.ConfirmDialog;

final class ProcessingDialogListener implements ConfirmDialog.OnConfirmListener {
    final ConfirmDialog dialog;
    final PayResultHandler handler;

    ProcessingDialogListener(final PayResultHandler handler, final ConfirmDialog confirmDialog) {
        this.handler = handler;
        this.dialog = confirmDialog;
    }

    @Override
    public final void onConfirm() {
        dialog.dismiss();
    }

    @Override
    public final void onCancel() {

    }
}
