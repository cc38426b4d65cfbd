/*
 * Watches the ID number field on the card pay page. It strips or lowers the letter x depending on
 * length, and moves focus to the next field once 18 characters are typed. On every edit it also
 * asks the page's handler to refresh.
 */
package com.zenbevio.secure.bankcard;

import android.text.Editable;
import android.view.View;

import com.zenbevio.secure.res.FormatResult;
import com.zenbevio.secure.res.ResourceHelper;
import com.zenbevio.secure.res.SimpleTextWatcher;

final class CardIdWatcher extends SimpleTextWatcher {
	final CardPayPage host;

	/* (non-Javadoc)
	 * @see android.text.TextWatcher#afterTextChanged(android.text.Editable)
	 */
	@Override
	public final void afterTextChanged(Editable s) {
		FormatResult formatResult1 = new FormatResult(s.toString(),
				host.idNumberInput.getSelectionStart());
		// Below 18 characters any lowercase x is stripped and the cursor moved to the end, e.g.
		// "12x4" becomes "124" with the selection at 3.
		if (!ResourceHelper.isEmpty(formatResult1.text) && formatResult1.text
				.contains("x") && formatResult1.text.length() < 18) {
			host.idNumberInput.setText(formatResult1.text.replaceAll("x", ""));
			host.idNumberInput.setSelection(formatResult1.text.replaceAll("x", "").length());
		}
		
		// At exactly 18 characters an uppercase X is lowered, and the cursor stays where it was.
		if (!ResourceHelper.isEmpty(formatResult1.text) && formatResult1.text
				.contains("X") && formatResult1.text.length() == 18) {
			host.idNumberInput.setText(formatResult1.text.replace("X", "x"));
			host.idNumberInput.setSelection(formatResult1.selection);
		}
	
		// Only a focused, complete field moves focus: expiry first, then CVV, each only when its
		// panel is visible and bank flag 6 is clear, otherwise the phone field.
		if (host.idNumberInput.isFocused() && !ResourceHelper.isEmpty(formatResult1.text)
				&& formatResult1.text.length() == 18) {
			if (host.validityPanel.getVisibility() == View.VISIBLE
					&& !host.isBankFlagSet(6)) {
				host.focusView(host.expiryText);
			} else if (host.cvvPanel.getVisibility() == View.VISIBLE
					&& !host.isBankFlagSet(6)) {
				host.focusView(host.cvv2Input);
			} else {
				host.focusView(host.phoneInput);
			}
		}
		// Message 1 is posted after every edit, whether or not focus moved.
		host.handler.obtainMessage(1).sendToTarget();
	}

	CardIdWatcher(CardPayPage page) {
		super();
		host = page;
	}
}
