/*
 * Asks the page's handler for an SMS button check after each edit that leaves the code field
 * non-empty. Clearing the field sends no message.
 */
package com.zenbevio.secure.bankcard;

import android.text.Editable;

import com.zenbevio.secure.res.SimpleTextWatcher;

final class CardPaySmsCodeWatcher extends SimpleTextWatcher {
	final CardPayPage page;

	CardPaySmsCodeWatcher(CardPayPage page) {
		super();
		this.page = page;
	}

	@Override
	public final void afterTextChanged(Editable editable) {
		if (page.smsCodeInput.length() > 0) {
			page.handler.obtainMessage(2).sendToTarget();
		}

	}
}
