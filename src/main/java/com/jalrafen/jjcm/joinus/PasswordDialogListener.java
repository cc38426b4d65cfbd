/*
 * Listener for the dialog OrderSubmitCallback shows on code C_109. onConfirm only dismisses the
 * dialog it holds; onCancel opens TransactionCodeActivity_ with transcodetype 2 and does not
 * dismiss the dialog.
 */
package com.jalrafen.jjcm.joinus;

import android.content.Intent;
import android.os.Bundle;

import com.jalrafen.jjcm.account.TransactionCodeActivity_;
import com.jalrafen.jjcm.custom.dialog.ConfirmDialog;

final class PasswordDialogListener implements ConfirmDialog.OnConfirmListener {
    private final OrderFormSecondActivity activity;
    private final ConfirmDialog dialog;

    PasswordDialogListener(OrderFormSecondActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onConfirm() {
        dialog.dismiss();
    }

    @Override
    public final void onCancel() {
        Bundle bundle = new Bundle();
        bundle.putInt("transcodetype", 2);
        Intent intent = new Intent(activity, TransactionCodeActivity_.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
