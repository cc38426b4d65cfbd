/*
 * UI-thread runnable that shows the register dialog via the base implementation.
 */
package com.jalrafen.jjcm.utils;

final class ShowRegisterDialogTask implements Runnable {

	final UiVerifyCodeSender owner;

	ShowRegisterDialogTask(UiVerifyCodeSender sender) {
		this.owner = sender;
	}

	@Override
	public final void run() {
		this.owner.superShowRegisterDialog();
	}
}
