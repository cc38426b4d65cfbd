package com.zenbevio.secure.dialog;

final class RetryCardAddPayCallback implements PayStatusListener {
	final RetryCardAddPayRequest owner;

	@Override
	public final void onActivated() {
		owner.owner.payStatus = "1";
	}

	@Override
	public final void onDeactivated() {

		owner.owner.payStatus = "0";
	}

	RetryCardAddPayCallback(RetryCardAddPayRequest retrycardaddpayrequest) {
		owner = retrycardaddpayrequest;
	}
}
