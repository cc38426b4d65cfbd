/*
 * When the dialog is cancelled, stores a PayResult on the order with return code 1006 and a
 * message saying the user cancelled the payment partway. Later readers of payResult therefore see
 * a cancellation.
 */
package com.zenbevio.secure.dialog;

import android.content.DialogInterface;

import com.zenbevio.secure.model.PayResult;

public final class PayCancelListener
        implements DialogInterface.OnCancelListener {
    final PayActivityResultHandler owner;

    @Override
    public final void onCancel(DialogInterface dialoginterface) {
        owner.payOrder.payResult = new PayResult(
                "{'ret_code':'1006','ret_msg':'用户中途取消支付操作'}");
    }

    public PayCancelListener(PayActivityResultHandler payactivityresulthandler) {
        owner = payactivityresulthandler;
    }
}
