/*
 * Records a verifier outcome on a RetryCardFlow. Confirm sets payStatus to "1" and cancel sets
 * "0", and the next code request sends that value. It does not touch the countdown.
 */
package com.zenbevio.secure.dialog;

final class RetryCardAddPayCallback implements VerifyCallback {
	final RetryCardAddPayRequest owner;

	@Override
	public final void onConfirm() {
		owner.owner.payStatus = "1";
	}

	@Override
	public final void onCancel() {

		owner.owner.payStatus = "0";
	}

	RetryCardAddPayCallback(RetryCardAddPayRequest retrycardaddpayrequest) {
		owner = retrycardaddpayrequest;
	}
}
