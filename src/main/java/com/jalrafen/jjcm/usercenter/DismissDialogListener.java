/*
 * Confirm-dialog callback that dismisses the dialog it was built with when the user confirms, and
 * takes no action on cancel.
 */
package com.jalrafen.jjcm.usercenter;

import com.jalrafen.jjcm.custom.dialog.ConfirmDialog;

final class DismissDialogListener
        implements ConfirmDialog.OnConfirmListener {
    final UsercenterFragment fragment;
    final ConfirmDialog dialog;

    DismissDialogListener(UsercenterFragment fragment, ConfirmDialog dialog) {
        this.fragment = fragment;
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
