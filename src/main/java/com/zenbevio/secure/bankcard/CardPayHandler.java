/*
 * Runs page refresh requests by message code: 1 rechecks the pay button, 2 rechecks the SMS-code
 * submit button, and any other code is ignored.
 */
package com.zenbevio.secure.bankcard;

import android.os.Handler;
import android.os.Message;

final class CardPayHandler extends Handler {
	final CardPayPage page;

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			page.updatePayButtonState();
			break;

		case 2:
			page.updateSendSmsButtonState();
			break;
		}

	}

	CardPayHandler(CardPayPage page) {
		super();
		this.page = page;
	}
}
