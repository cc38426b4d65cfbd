/*
 * Pay task that SendCodeClickListener starts to request a code for the CardPanel's selected card,
 * carrying the masked phone for display. An SMS step opens a CardVerifier wired to
 * CountdownCallback. A failure re-enables the send button and a cancel shows the sent text. A
 * plain result is ignored.
 */
package com.zenbevio.secure.dialog;

import android.content.Context;
import android.view.View;

import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.PayData;
import com.zenbevio.secure.model.PayResult;
import com.zenbevio.secure.pay.BankCardPayTask;
import com.zenbevio.secure.form.Strings;

import java.util.Locale;

import org.json.JSONObject;

final class CountdownTask extends BankCardPayTask {
    final CardPanel owner;
    private final String maskedPhone;

    CountdownTask(CardPanel dialog, Context activity, PayData pay, BankCard card, String maskedPhone) {
        // Uses the superclass constructor without a title, unlike the other pay tasks here.
        super(activity, pay, card);
        this.owner = dialog;
        this.maskedPhone = maskedPhone;
    }

    @Override
    public final void onPayResult(PayResult result) {
    }

    @Override
    public final void onPaySms(JSONObject jsonResult) {
        // The verifier is shown before its listener is set. The empty string is passed as the
        // extra value, which the CardPanel flow never fills.
        this.owner.payFlow = new CardVerifier(this.context, this.payRequest, this.owner.selectedCard, this.payRequest.cardData.payType, "", jsonResult.optString("add_pay_para"));
        this.owner.payFlow.showDialog();
        this.owner.payFlow.listener = new CountdownCallback(this, this.maskedPhone);
    }

    @Override
    public final void onPayFailed(PayResult result, String errorCode) {
        // Returns the button to the same idle state that SendCodeCountdownListener.onFinish sets,
        // so a code can be requested again.
        this.owner.sendCodeButton.setEnabled(true);
        this.owner.sendCodeButton.setText("获取");
    }

    @Override
    public final void onPayCancel() {
        // countdownView is made visible here because CardPanelCallback may have hidden it.
        this.owner.countdownView.setVisibility(View.VISIBLE);
        this.owner.countdownView.setText(String.format(Locale.getDefault(), Strings.SMS_SENT_FORMAT, this.maskedPhone));
    }
}
