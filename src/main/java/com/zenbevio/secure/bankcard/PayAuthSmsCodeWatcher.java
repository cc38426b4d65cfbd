/*
 * Enables the SMS page's confirm button only while the code field holds exactly six characters
 * once spaces are removed. For example, "123 456" qualifies but "12345" does not.
 */
package com.zenbevio.secure.bankcard;

import android.text.Editable;

import com.zenbevio.secure.res.ResourceHelper;
import com.zenbevio.secure.res.SimpleTextWatcher;

final class PayAuthSmsCodeWatcher extends SimpleTextWatcher {
	final PayAuthSmsPage page;

	PayAuthSmsCodeWatcher(PayAuthSmsPage page) {
		this.page = page;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		super.afterTextChanged(s);
		String text = s.toString();
		if (!ResourceHelper.isEmpty(text) && text.replaceAll(" ", "").length() == 6) {
			page.confirmButton.setEnabled(true);
		} else {
			page.confirmButton.setEnabled(false);
		}
	}
}
