/*
 * Callback for ResponseDispatcher: success does nothing, and an error stops the owner's countdown,
 * which also re-enables the send button.
 */
package com.jalrafen.jjcm.utils;

import com.jalrafen.jjcm.rest.ResponseCallback;

final class SendCodeCallback implements ResponseCallback {

	final SendCodeTask sendTask;

	SendCodeCallback(SendCodeTask sendCodeTask) {
		this.sendTask = sendCodeTask;
	}

	@Override
	public void onSuccess() {

	}

	@Override
	public void onError() {
		this.sendTask.owner.stopCountdown();
	}
}
