/*
 * Moves focus onward once three CVV characters are entered, and after every edit asks the page
 * handler to refresh through message 1.
 */
package com.zenbevio.secure.bankcard;

import android.text.Editable;

import com.zenbevio.secure.res.ResourceHelper;
import com.zenbevio.secure.res.SimpleTextWatcher;

final class CardPayCvvWatcher extends SimpleTextWatcher {
	final CardPayPage host;
	/* (non-Javadoc)
	 * @see android.text.TextWatcher#afterTextChanged(android.text.Editable)
	 */
	@Override
	public final void afterTextChanged(Editable s) {
		String cvv = s.toString();
		if (!ResourceHelper.isEmpty(cvv) && cvv.length() == 3) {
			// With bank flag 6 set, the expiry picker opens instead of the phone field taking
			// focus.
			if (host.isBankFlagSet(6)) {
				host.showExpiryPicker();
			} else {
				host.focusView(host.phoneInput);
			}
		}
	
		host.handler.obtainMessage(1).sendToTarget();
	};

	CardPayCvvWatcher(CardPayPage page) {
		super();
		host = page;
	}
}
