/*
 * Regroups an edited card number into blocks of four separated by spaces. beforeTextChanged notes
 * when the user deletes a single space, and afterTextChanged then drops the character before it,
 * strips spaces, regroups and writes the result back.
 */
package com.jalrafen.jjcm.account.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Shows a card number in groups of four digits, e.g. "6222 0202 0011 2233". Readers strip the
 * spaces again.
 */
public final class BankCardNumberWatcher implements TextWatcher {

    /**
     * True only while afterTextChanged writes its own result, so the callbacks that write triggers
     * are skipped.
     */
    private boolean formatting;

    /**
     * Index of a space just removed by a one-character deletion, otherwise -1.
     */
    private int spaceDeletedAt = -1;

    public BankCardNumberWatcher(EditText editText) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        spaceDeletedAt = !formatting && count == 1 && after == 0 && s.charAt(start) == ' '
                ? start : -1;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) {
            return;
        }
        String text = s.toString();
        // A space at index 0 has no preceding character to remove.
        if (spaceDeletedAt > 0 && spaceDeletedAt <= text.length()) {
            // Otherwise regrouping would just put the space back. Example: deleting the space in
            // "1234 5" leaves "12345" with the index at 4, and this gives "1235".
            text = text.substring(0, spaceDeletedAt - 1) + text.substring(spaceDeletedAt);
        }
        spaceDeletedAt = -1;
        String digits = text.replace(" ", "");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                sb.append(' ');
            }
            sb.append(digits.charAt(i));
        }
        // Writing only on change stops the edit from triggering itself forever.
        if (!sb.toString().equals(s.toString())) {
            formatting = true;
            s.replace(0, s.length(), sb);
            formatting = false;
        }
    }
}
