/*
 * After any change to the expiry text, moves focus to the card number field and toggles the soft
 * keyboard.
 */
package com.zenbevio.secure.bankcard;

import android.content.Context;
import android.text.Editable;
import android.view.inputmethod.InputMethodManager;

import com.zenbevio.secure.res.SimpleTextWatcher;

final class ExpiryWatcher extends SimpleTextWatcher {
    final BankCardFormPage page;

    ExpiryWatcher(BankCardFormPage page) {
        this.page = page;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Runs for every text change, including the one ExpiryPickListener makes after a pick.
        this.page.cardNumberInput.setFocusable(true);
        this.page.cardNumberInput.setFocusableInTouchMode(true);
        this.page.cardNumberInput.requestFocus();
        ((InputMethodManager) this.page.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
