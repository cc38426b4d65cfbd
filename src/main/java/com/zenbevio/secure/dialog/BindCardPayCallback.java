/*
 * Reacts to the verifier that opens after a bind-card submission. Confirm restarts the countdown,
 * replaces the flow's retry dialog with a new RetryCardFlow, shows it and sets payStatus to "1".
 * Cancel sets payStatus to "0".
 */
package com.zenbevio.secure.dialog;

import com.zenbevio.secure.widget.TimerManager;

final class BindCardPayCallback implements VerifyCallback {
	final BindCardResultCallback owner;

	@Override
	public final void onConfirm() {
		// The countdown is started before the new flow's show, so that show sees it running and
		// does not request another code.
		TimerManager.getInstance(3).timer.startCountdown();
		if (owner.owner.retryFlow != null && owner.owner.retryFlow.isShowing()) {
			owner.owner.retryFlow.dismiss();
		}
		owner.owner.retryFlow = new RetryCardFlow(owner.context,
				owner.payRequest, owner.owner.card, owner.payRequest.cardData.token, owner.owner.idCardNo);
		owner.owner.retryFlow.show();
		owner.owner.payStatus = "1";
	}

	@Override
	public final void onCancel() {
		owner.owner.payStatus = "0";
	}

	BindCardPayCallback(BindCardResultCallback bindcardresultcallback) {
		owner = bindcardresultcallback;
	}
}
