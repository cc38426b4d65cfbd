/*
 * UI-thread runnable that passes the stored result to the base showRestMessage implementation.
 */
package com.jalrafen.jjcm.utils;

import com.jalrafen.jjcm.rest.RestBean;

final class ShowRestMessageUiTask implements Runnable {

	final UiVerifyCodeSender owner;
	final RestBean bean;

	ShowRestMessageUiTask(UiVerifyCodeSender sender, RestBean b) {
		this.owner = sender;
		this.bean = b;
	}

	@Override
	public final void run() {
		this.owner.superShowRestMessage(bean);
	}
}
