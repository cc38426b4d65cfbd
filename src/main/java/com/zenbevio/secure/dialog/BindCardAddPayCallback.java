package com.zenbevio.secure.dialog;

final class BindCardAddPayCallback implements PayStatusListener {
	final BindCardAddPayRequest owner;

	@Override
	public final void onActivated() {
		if (owner.owner.countdownTimer != null) {
			owner.owner.countdownTimer.resetTimer();
			owner.owner.countdownTimer.timer.startCountdown();
		}
		owner.owner.payStatus = "1";
	}

	@Override
	public final void onDeactivated() {
		owner.owner.payStatus = "0";
	}

	BindCardAddPayCallback(BindCardAddPayRequest bindcardaddpayrequest) {
		owner = bindcardaddpayrequest;
	}
}
