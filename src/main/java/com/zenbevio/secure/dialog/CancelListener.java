/*
 * Runs when the verification dialog is cancelled. If the owner's cancelOnDismiss is set, it first
 * stores a PayResult with ret_code 1006 on the order. In every case it then calls the owner's
 * listener.onCancel.
 */
package com.zenbevio.secure.dialog;

import android.content.DialogInterface;

import com.zenbevio.secure.model.PayResult;

final class CancelListener
        implements DialogInterface.OnCancelListener {
    final CardVerifier owner;

    CancelListener(CardVerifier owner) {
        this.owner = owner;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        if (this.owner.cancelOnDismiss)
            this.owner.payOrder.payResult = new PayResult(
                    "{'ret_code':'1006','ret_msg':'用户中途取消支付操作'}");
        this.owner.listener.onCancel();
    }
}
