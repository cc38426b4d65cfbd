/*
 * UI-thread runnable that applies the stored enabled flag through the base VerifyCodeSender
 * implementation.
 */
package com.jalrafen.jjcm.utils;

final class SetButtonEnabledUiTask implements Runnable {

	final UiVerifyCodeSender owner;
	final boolean enabled;

	SetButtonEnabledUiTask(UiVerifyCodeSender sender, boolean b) {
		this.owner = sender;
		this.enabled = b;
	}

	@Override
	public final void run() {
		this.owner.superSetButtonEnabled(enabled);
	}
}
