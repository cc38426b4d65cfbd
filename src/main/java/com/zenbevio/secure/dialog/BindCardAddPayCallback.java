/*
 * Reacts to the verifier that opens after BindCardFlow requests an SMS code. Confirm restarts the
 * resend countdown and sets the flow's payStatus to "1". Cancel sets it to "0".
 */
package com.zenbevio.secure.dialog;

final class BindCardAddPayCallback implements VerifyCallback {
	final BindCardAddPayRequest owner;

	@Override
	public final void onConfirm() {
		// countdownTimer stays null until BindCardFlow.show has run.
		if (owner.owner.countdownTimer != null) {
			owner.owner.countdownTimer.resetTimer();
			owner.owner.countdownTimer.timer.startCountdown();
		}
		owner.owner.payStatus = "1";
	}

	@Override
	public final void onCancel() {
		owner.owner.payStatus = "0";
	}

	BindCardAddPayCallback(BindCardAddPayRequest bindcardaddpayrequest) {
		owner = bindcardaddpayrequest;
	}
}
