/*
 * Handles the verifier dialog that BindCardTask opens for the CardPanel. Confirming restarts the
 * countdown, replaces the panel's bindTask with a new RetryCardFlow and sets verifyFlag to "1".
 * Cancelling sets verifyFlag to "0".
 */
package com.zenbevio.secure.dialog;

import com.zenbevio.secure.widget.TimerManager;

final class BindCardCallback implements VerifyCallback {
    final BindCardTask owner;

    BindCardCallback(BindCardTask context) {
        this.owner = context;
    }

    @Override
    public final void onConfirm() {
        TimerManager.getInstance(3).timer.startCountdown();
        // The old flow is dismissed only while it is still showing, before its reference is
        // overwritten, so a visible dialog is not left on screen.
        if (this.owner.owner.bindTask != null && this.owner.owner.bindTask.isShowing()) {
            this.owner.owner.bindTask.dismiss();
        }
        this.owner.owner.bindTask = new RetryCardFlow(this.owner.context, this.owner.payRequest, this.owner.owner.selectedCard, this.owner.payRequest.cardData.payType, "");
        this.owner.owner.bindTask.show();
        this.owner.owner.verifyFlag = "1";
    }

    @Override
    public final void onCancel() {
        this.owner.owner.verifyFlag = "0";
    }
}
