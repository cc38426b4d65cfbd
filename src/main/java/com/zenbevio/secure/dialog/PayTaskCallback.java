/*
 * Pay task started by CardSelectPresenter.startPay, whose callbacks steer the presenter's flow. A
 * result is stored on the request. An SMS step opens a CardVerifier listening through
 * SignTaskListener. A failure opens the proxy failure screen, and a cancel starts the countdown
 * and opens a BindCardFlow. The presenter's selectedCard and extraValue are read when each
 * callback runs.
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

final class PayTaskCallback extends BankCardPayTask {
    final CardSelectPresenter owner;

    PayTaskCallback(CardSelectPresenter presenter, Context activity, PayData pay, BankCard card, String title) {
        super(activity, pay, card, title);
        this.owner = presenter;
    }

    @Override
    public final void onPayResult(PayResult result) {
        this.payRequest.payResult = result;
    }

    @Override
    public final void onPaySms(JSONObject jsonResult) {
        // The verifier gets the presenter's extraValue and the response's "add_pay_para" field;
        // optString yields an empty string when that field is missing.
        this.owner.payFlow = new CardVerifier(this.context, this.payRequest, this.owner.selectedCard, this.payRequest.cardData.payType, this.owner.extraValue, jsonResult.optString("add_pay_para"));
        this.owner.payFlow.showDialog();
        // Set after showDialog. SignTaskListener then updates the presenter's verifyFlag and
        // signTask.
        owner.payFlow.listener = new SignTaskListener(this);
    }

    @Override
    public final void onPayFailed(PayResult result, String errorCode) {
        Intent intentProxy = new Intent(this.context, BaseActivity.class);
        Bundle bundle = new Bundle();
        // The failure PayResult travels as a parcelable in a bundle, with its code and message
        // also added as string extras.
        bundle.putParcelable("PAY_RESULT_FAILURE", result);
        intentProxy.putExtra("PAY_RESULT_RETCODE", errorCode);
        intentProxy.putExtra("PAY_RESULT_RETMSG", result.getRetMsg());
        intentProxy.putExtra("activity_proxy", "PayFailure");
        intentProxy.putExtras(bundle);
        this.context.startActivity(intentProxy);
    }

    @Override
    public final void onPayCancel() {
        // Same timer call as SignTaskListener.onConfirm, so both paths start it before opening a
        // BindCardFlow.
        TimerManager manager = TimerManager.getInstance(3);
        manager.timer.startCountdown();
        // Overwrites signTask; the presenter's release dismisses only the flow held here at that
        // moment.
        owner.signTask = new BindCardFlow(this.context, this.payRequest, this.owner.selectedCard, this.payRequest.cardData.payType, this.owner.extraValue);
        owner.signTask.show();
    }
}
