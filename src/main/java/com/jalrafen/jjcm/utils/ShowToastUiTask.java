/*
 * UI-thread runnable that passes the stored message to the base showToast implementation.
 */
package com.jalrafen.jjcm.utils;

final class ShowToastUiTask implements Runnable {

	final UiVerifyCodeSender owner;
	final String message;

	ShowToastUiTask(UiVerifyCodeSender sender, String m) {
		this.owner = sender;
		this.message = m;
	}

	@Override
	public final void run() {
		this.owner.superShowToast(message);
	}
}
