package com.jalrafen.jjcm.account.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Shows a card number in groups of four digits, e.g. "6222 0202 0011 2233". Readers strip the
 * spaces again.
 */
public final class BankCardNumberWatcher implements TextWatcher {

    private boolean formatting;

    public BankCardNumberWatcher(EditText editText) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) {
            return;
        }
        String digits = s.toString().replace(" ", "");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                sb.append(' ');
            }
            sb.append(digits.charAt(i));
        }
        if (!sb.toString().equals(s.toString())) {
            formatting = true;
            s.replace(0, s.length(), sb);
            formatting = false;
        }
    }
}
