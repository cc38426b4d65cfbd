/*
 * Turns the outcomes of a bank card payment task into UI steps on the owning CardSignFragment. A
 * failure opens BaseActivity with the failure details as extras. A cancel replaces the fragment's
 * sign-card dialog with a new RetryCardFlow. An SMS step shows a CardVerifier wired to a
 * PayStepListener. The fragment's signCard, cardSignResult and activity fields are shared with
 * PayStepListener, which reaches them through owner.
 */
package com.zenbevio.secure.bankcard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.dialog.CardVerifier;
import com.zenbevio.secure.dialog.RetryCardFlow;
import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.PayData;
import com.zenbevio.secure.model.PayResult;
import com.zenbevio.secure.pay.BankCardPayTask;
import com.zenbevio.secure.widget.TimerManager;

import org.json.JSONObject;

final class PayProcessor extends BankCardPayTask {

    /**
     * A second card, kept apart from the one given to the superclass; the retry flow and the
     * verifier are both built from this one.
     */
    private final BankCard card;
    final CardSignFragment owner;

    PayProcessor(CardSignFragment cardsignfragment, Context context,
            PayData paydata, BankCard card1, String s,
            BankCard card) {
        super(context, paydata, card1, s);
        owner = cardsignfragment;
        this.card = card;
    }

    /*
        支付失败，跳转至支付失败画面
    */
    @Override
    public final void onPayFailed(PayResult payresult, String s)
    {
        // The PayResult goes in as a parcelable in a Bundle that putExtras merges in. The code and
        // message go in as plain string extras, and "activity_proxy" is set to "PayFailure".
        Intent intent = new Intent(owner.activity, com.zenbevio.secure.activity.BaseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("PAY_RESULT_FAILURE", payresult);
        intent.putExtra("PAY_RESULT_RETCODE", s);
        intent.putExtra("PAY_RESULT_RETMSG", payresult.getRetMsg());
        intent.putExtra("activity_proxy", "PayFailure");
        intent.putExtras(bundle);
        owner.launch(intent);
    }

    @Override
    public final void onPayResult(PayResult payresult)
    {
        // Only records the result on the inherited payRequest; no screen change happens here.
        payRequest.payResult = payresult;
    }

    /*
        关闭正在显示的签约卡流程，并重新显示
    */
    @Override
    public final void onPayCancel()
    {
        // Cancels the shared timer instance 3 before the flow is rebuilt.
        TimerManager.getInstance(3).timer.cancel();
        // Dismisses a dialog that is still showing, so it is not left under the new one.
        if(owner.signCard != null && owner.signCard.isShowing())
            owner.signCard.dismiss();
        owner.signCard = new RetryCardFlow(owner.activity, payRequest, card, payRequest.cardData.payType, "");
        owner.signCard.show();
    }

    /*
        弹出验证对话框
    */
    @Override
    public final void onPaySms(JSONObject jsonobject)
    {
        // optString returns "" when the response has no "add_pay_para", so the verifier still gets
        // a non-null value.
        owner.cardSignResult = new CardVerifier(context, payRequest, card, payRequest.cardData.payType, "", jsonobject.optString("add_pay_para"));
        owner.cardSignResult.showDialog();
        owner.cardSignResult.cancelOnDismiss = true;
        // The listener is attached after showDialog, so callbacks go back through this processor
        // to the fragment.
        owner.cardSignResult.listener = new PayStepListener(this, card);
    }
}
