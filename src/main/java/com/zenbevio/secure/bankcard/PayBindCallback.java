/*
 * Drives a payment with a bound card from PayMainPage and turns each outcome into UI. A cancel
 * stops the TimerManager slot 3 timer and shows a bind flow. An SMS request opens a verifier whose
 * listener is a BankCardSignCallback for the same card. A result is stored on the request, and a
 * failure opens the PayFailure page.
 */
package com.zenbevio.secure.bankcard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.dialog.BindCardFlow;
import com.zenbevio.secure.dialog.CardVerifier;
import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.PayData;
import com.zenbevio.secure.model.PayResult;
import com.zenbevio.secure.pay.BankCardPayTask;
import com.zenbevio.secure.widget.TimerManager;

import org.json.JSONObject;

final class PayBindCallback extends BankCardPayTask {

  final PayMainPage owner;

  private final BankCard card;

  PayBindCallback(PayMainPage page, Context context, PayData payData, BankCard payBankCard, String cmd,
      BankCard bankCard) {
    super(context, payData, payBankCard, cmd);
    owner = page;
    card = bankCard;
  }

  @Override public final void onPayCancel() {
    TimerManager protocolDialog = TimerManager.getInstance(3);
    protocolDialog.timer.cancel();

    owner.countDownTask = new BindCardFlow(owner.activity, payRequest, card,
        payRequest.cardData.tradeType, "");
    owner.countDownTask.show();
  }

  @Override public final void onPaySms(JSONObject json) {
    // The verifier receives the response's add_pay_para value, or an empty string when the key is
    // absent.
    owner.dialogHelper =
        new CardVerifier(context, payRequest, card, payRequest.cardData.tradeType, "",
            json.optString("add_pay_para"));
    owner.dialogHelper.showDialog();
    owner.dialogHelper.cancelOnDismiss = true;
    owner.dialogHelper.listener = new BankCardSignCallback(this, card);
  }

  @Override public final void onPayResult(PayResult result) {
    payRequest.payResult = result;
  }

  @Override public final void onPayFailed(PayResult result, String failCode) {
    Intent intent = new Intent(owner.activity, BaseActivity.class);
    Bundle bundle = new Bundle();
    // The failure result travels as a Parcelable in a bundle merged into the intent, while the
    // code and message go as plain extras.
    bundle.putParcelable("PAY_RESULT_FAILURE", result);
    intent.putExtra("PAY_RESULT_RETCODE", failCode);
    intent.putExtra("PAY_RESULT_RETMSG", result.getRetMsg());
    intent.putExtra("activity_proxy", "PayFailure");
    intent.putExtras(bundle);
    owner.launch(intent);
  }
}
