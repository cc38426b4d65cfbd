/*
 * Handles the outcome of the card payment started from the verification form, using the owner's
 * dialog and listener.
 */
package com.zenbevio.secure.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.PayData;
import com.zenbevio.secure.model.PayResult;
import com.zenbevio.secure.pay.BankCardPayTask;
import com.zenbevio.secure.res.ResourceHelper;

import org.json.JSONObject;

final class PayCallback extends BankCardPayTask {
    final CardVerifier owner;

    PayCallback(CardVerifier owner, Context context, PayData payData, BankCard bankCard, String str) {
        super(context, payData, bankCard, str);
        this.owner = owner;
    }

    /**
     * Dismisses the verification dialog, then reports to the caller through listener.onConfirm.
     */
    @Override
    public final void onPayCancel() {

        ResourceHelper.dismissDialog(this.owner.dialog);

        this.owner.listener.onConfirm();
    }

    @Override
    public final void onPayFailed(PayResult result, String desc) {
        // On failure, the verification dialog stays open and BaseActivity starts as the failure
        // screen. It receives the PayResult as a parcel, desc as the return code and the result's
        // message.
        Intent i = new Intent(super.context, BaseActivity.class);
        Bundle b = new Bundle();
        b.putParcelable("PAY_RESULT_FAILURE", result);

        i.putExtra("PAY_RESULT_RETCODE", desc);
        i.putExtra("PAY_RESULT_RETMSG", result.getRetMsg());
        i.putExtra("activity_proxy", "PayFailure");
        i.putExtras(b);
        super.context.startActivity(i);
    }

    @Override
    public final void onPayResult(PayResult payResult) {
        // Dismisses the dialog and stores the result on the superclass's payRequest; no listener
        // is called on this path.
        ResourceHelper.dismissDialog(this.owner.dialog);
        super.payRequest.payResult = payResult;
    }

    /**
     * SMS responses are ignored.
     */
    @Override
    public final void onPaySms(JSONObject json) {
    }
}
