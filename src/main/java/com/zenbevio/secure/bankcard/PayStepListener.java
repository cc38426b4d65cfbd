/*
 * Handles the buttons of the CardVerifier dialog that PayProcessor.onPaySms shows. It records the
 * user's choice in the fragment's tradeType, and on confirm it reopens the sign-card flow.
 */
package com.zenbevio.secure.bankcard;

import com.zenbevio.secure.dialog.VerifyCallback;
import com.zenbevio.secure.dialog.RetryCardFlow;
import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.widget.TimerManager;

final class PayStepListener
    implements VerifyCallback
{

    private final BankCard card;
    final PayProcessor owner;

    PayStepListener(PayProcessor paystepprocessor, BankCard card1)
    {
        owner = paystepprocessor;
        card = card1;
    }

    // 取消：交易类型置为 "0"
    @Override
    public final void onCancel()
    {
        // Cancel only changes tradeType; the dialog and the timer are left alone.
        owner.owner.tradeType = "0";
    }

    // 确认：重新显示签约卡流程，交易类型置为 "1"
    @Override
    public final void onConfirm()
    {
        TimerManager.getInstance(3).timer.cancel();
        owner.owner.signCard = new RetryCardFlow(owner.owner.activity, owner.payRequest, card, owner.payRequest.cardData.payType, "");
        // payStatus is set before show(), so the value is in place when the flow is displayed.
        owner.owner.signCard.payStatus = "1";
        owner.owner.signCard.show();
        owner.owner.tradeType = "1";
    }
}
