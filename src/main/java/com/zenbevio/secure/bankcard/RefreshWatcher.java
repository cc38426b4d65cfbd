/*
 * Text watcher whose only job is to post message 1 to the card pay page's handler after each edit
 * of the field it is attached to.
 */
package com.zenbevio.secure.bankcard;

import android.text.Editable;

import com.zenbevio.secure.res.SimpleTextWatcher;

final class RefreshWatcher extends SimpleTextWatcher {
	final CardPayPage host;

	/* (non-Javadoc)
	 * @see android.text.TextWatcher#afterTextChanged(android.text.Editable)
	 */
	@Override
	public final void afterTextChanged(Editable editable) {
		host.handler.obtainMessage(1).sendToTarget();
	}

	RefreshWatcher(CardPayPage page) {
		super();
		host = page;
	}
}
