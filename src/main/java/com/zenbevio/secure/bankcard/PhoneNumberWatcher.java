/*
 * Formats the phone field as the user types and moves focus onward when the value reaches 13
 * characters. After every edit it asks the page handler to refresh with message 1.
 */
package com.zenbevio.secure.bankcard;

import android.text.Editable;

import com.zenbevio.secure.res.CardNumberFormatter;
import com.zenbevio.secure.res.FormatResult;
import com.zenbevio.secure.res.ResourceHelper;
import com.zenbevio.secure.res.SimpleTextWatcher;

final class PhoneNumberWatcher extends SimpleTextWatcher {
	final CardPayPage host;

	/* (non-Javadoc)
	 * @see android.text.TextWatcher#afterTextChanged(android.text.Editable)
	 */
	@Override
	public final void afterTextChanged(Editable s) {
		// The watcher is detached during the write-back so setText does not re-trigger it.
		host.phoneInput.removeTextChangedListener(this);
		FormatResult formatResult = new FormatResult(s.toString(),
				host.phoneInput.getSelectionStart());
	
		CardNumberFormatter.formatPhone(formatResult);
		host.phoneInput.setText(formatResult.text);
		host.phoneInput.setSelection(formatResult.selection);
	
		host.phoneInput.addTextChangedListener(this);
		String phone = s.toString();
		// At 13 characters, bank flag 5 sends focus to CVV ahead of flag 1, which sends it to the
		// ID field; with neither flag the SMS code field is focused.
		if (!ResourceHelper.isEmpty(phone) && phone.length() == 13) {
			if (host.isBankFlagSet(5)) {
				host.focusView(host.cvv2Input);
			} else if (host.isBankFlagSet(1)) {
				host.focusView(host.idNumberInput);
			} else {
				host.focusView(host.smsCodeInput);
			}
		}
	
		host.handler.obtainMessage(1).sendToTarget();
	}

	PhoneNumberWatcher(CardPayPage page) {
		super();
		host = page;
	}
}
