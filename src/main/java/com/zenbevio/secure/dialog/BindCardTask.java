/*
 * Pay task that SubmitClickListener starts with the typed code, and whose callbacks steer the
 * CardPanel. A plain result is stored on the request. A failure opens the proxy failure screen. An
 * SMS step opens a CardVerifier wired to BindCardCallback. A cancel swaps in a RetryCardFlow.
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
import com.zenbevio.secure.widget.TimerManager;

import org.json.JSONObject;

final class BindCardTask extends BankCardPayTask {
    final CardPanel owner;

    BindCardTask(CardPanel dialog, Context activity, PayData pay, BankCard card, String title) {
        super(activity, pay, card, title);
        this.owner = dialog;
    }

    @Override
    public final void onPayResult(PayResult result) {
        this.payRequest.payResult = result;
    }

    @Override
    public final void onPayFailed(PayResult result, String errorCode) {
        // The failure PayResult goes in a bundle as a parcelable, and its code and message also go
        // as plain string extras. The "activity_proxy" value selects the screen BaseActivity
        // shows.
        Intent intentProxy = new Intent(this.context, BaseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("PAY_RESULT_FAILURE", result);
        intentProxy.putExtra("PAY_RESULT_RETCODE", errorCode);
        intentProxy.putExtra("PAY_RESULT_RETMSG", result.getRetMsg());
        intentProxy.putExtra("activity_proxy", "PayFailure");
        intentProxy.putExtras(bundle);
        this.context.startActivity(intentProxy);
    }

    @Override
    public final void onPaySms(JSONObject jsonResult) {
        // The panel's dialog, card picker and timer are released before the verifier appears, so
        // only the verifier stays on screen.
        this.owner.release();
        this.owner.payFlow = new CardVerifier(this.context, this.payRequest, this.owner.selectedCard, this.payRequest.cardData.payType, "", jsonResult.optString("add_pay_para"));
        this.owner.payFlow.showDialog();
        // The listener is attached after showDialog, so the verifier's callbacks reach
        // BindCardCallback, which may replace the panel's bindTask.
        owner.payFlow.listener = new BindCardCallback(this);
    }

    @Override
    public final void onPayCancel() {
        TimerManager.getInstance(3).timer.startCountdown();
        // Same replace step as BindCardCallback.onConfirm, except that verifyFlag is left as it
        // is.
        if (this.owner.bindTask != null && this.owner.bindTask.isShowing()) {
            this.owner.bindTask.dismiss();
        }
        this.owner.bindTask = new RetryCardFlow(this.context, this.payRequest, this.owner.selectedCard, this.payRequest.cardData.payType, "");
        this.owner.bindTask.show();
    }
}
