/*
 * Listener for the low-balance dialog in OrderFormSecondActivity.onClick: onConfirm does nothing,
 * and onCancel opens RechargeActivity_ so the balance can be topped up before submitting again.
 */
package com.jalrafen.jjcm.joinus;

import android.content.Intent;

import com.jalrafen.jjcm.account.bankcard.RechargeActivity_;
import com.jalrafen.jjcm.custom.dialog.ConfirmDialog;

final class RechargeDialogListener implements ConfirmDialog.OnConfirmListener {
    private final OrderFormSecondActivity activity;

    RechargeDialogListener(OrderFormSecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
    }

    @Override
    public final void onCancel() {
        Intent intent = new Intent();
        intent.setClass(activity, RechargeActivity_.class);
        activity.startActivity(intent);
    }
}
