/*
 * After any text change, moves focus to the next field on the card pay page and toggles the soft
 * keyboard with HIDE_NOT_ALWAYS.
 */
package com.zenbevio.secure.bankcard;

import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.zenbevio.secure.res.SimpleTextWatcher;

final class KeyboardWatcher extends SimpleTextWatcher {
	final CardPayPage host;
	/* (non-Javadoc)
	 * @see android.text.TextWatcher#afterTextChanged(android.text.Editable)
	 */
	@Override
	public final void afterTextChanged(Editable s) {
		// With the CVV panel visible, bank flag 6 sends focus to the SMS code field and otherwise
		// to the CVV field; a hidden CVV panel sends it to the phone field.
		if (host.cvvPanel.getVisibility() == View.VISIBLE
				&& host.isBankFlagSet(6)) {
			host.focusView(host.smsCodeInput);
		} else if(host.cvvPanel.getVisibility() == View.VISIBLE){
			host.focusView(host.cvv2Input);
		}else{
			host.focusView(host.phoneInput); // 手机号输入框获得焦点
		}
		((InputMethodManager) host.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).
		toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	};

	KeyboardWatcher(CardPayPage page) {
		super();
		host = page;
	}
}
