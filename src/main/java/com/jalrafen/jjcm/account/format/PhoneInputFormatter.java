/*
 * Rewrites the field's text after each edit: spaces are dropped and reinserted before the fourth
 * and eighth characters, and anything past eleven runs on without further spaces.
 */
package com.jalrafen.jjcm.account.format;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Shows a phone number in groups of 3, 4 and 4 digits, e.g. "138 0000 0000". Readers strip the
 * spaces again.
 */
public final class PhoneInputFormatter implements TextWatcher {
	private boolean formatting;

	public static void bind(EditText editText) {
		editText.addTextChangedListener(new PhoneInputFormatter());
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The replace below fires afterTextChanged again; this flag makes that nested call return
		// at once.
		if (formatting) {
			return;
		}
		String digits = s.toString().replace(" ", "");
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < digits.length(); i++) {
			if (i == 3 || i == 7) {
				sb.append(' ');
			}
			sb.append(digits.charAt(i));
		}
		// Replaces only on a difference, e.g. typing "0" after "138" turns "1380" into "138 0",
		// while text already grouped is left alone.
		if (!sb.toString().equals(s.toString())) {
			formatting = true;
			s.replace(0, s.length(), sb);
			formatting = false;
		}
	}
}
