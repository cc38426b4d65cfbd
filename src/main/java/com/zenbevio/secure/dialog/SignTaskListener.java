/*
 * Handles the verifier opened by PayTaskCallback.onPaySms. Confirming starts the countdown, opens
 * a new BindCardFlow with the presenter's extraValue and sets verifyFlag to "1". Cancelling sets
 * it to "0", which the next startPay sends.
 */
package com.zenbevio.secure.dialog;

import com.zenbevio.secure.widget.TimerManager;

final class SignTaskListener implements VerifyCallback {
    final PayTaskCallback owner;

    SignTaskListener(PayTaskCallback context) {
        this.owner = context;
    }

    @Override
    public final void onConfirm() {
        TimerManager.getInstance(3).timer.startCountdown();
        this.owner.owner.signTask = new BindCardFlow(this.owner.context, this.owner.payRequest, this.owner.owner.selectedCard, this.owner.payRequest.cardData.payType, this.owner.owner.extraValue);
        this.owner.owner.signTask.show();
        this.owner.owner.verifyFlag = "1";
    }

    @Override
    public final void onCancel() {
        this.owner.owner.verifyFlag = "0";
    }
}
