/*
 * Watches the CVV2 field: three characters move focus to the expiry text, which opens the picker
 * through its focus listener. Every change asks FormHandler to recheck confirmButton.
 */
package com.zenbevio.secure.bankcard;

import android.os.Message;
import android.text.Editable;

import com.zenbevio.secure.res.ResourceHelper;
import com.zenbevio.secure.res.SimpleTextWatcher;

final class CvvWatcher
        extends SimpleTextWatcher {
    final BankCardFormPage page;

    CvvWatcher(BankCardFormPage p) {
        this.page = p;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        String text = s.toString();
        // Counts characters as typed, spaces included.
        if (!ResourceHelper.isEmpty(text) && text.length() == 3) {
            this.page.expiryText.setFocusable(true);
            this.page.expiryText.setFocusableInTouchMode(true);
            this.page.expiryText.requestFocus();
        }
        this.page.handler.obtainMessage(1).sendToTarget();
    }
}
