/*
 * After each edit, posts an empty message with what 2 to the page's handler, so the handler's work
 * runs later on its looper, outside the text change.
 */
package com.zenbevio.secure.bankcard;

import android.os.Message;
import android.text.Editable;

import com.zenbevio.secure.res.SimpleTextWatcher;

final class BankCardFormPhoneWatcher
        extends SimpleTextWatcher {
    final BankCardFormPage page;

    BankCardFormPhoneWatcher(BankCardFormPage p) {
        this.page = p;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Asks FormHandler to re-evaluate the send-code button.
        this.page.handler.obtainMessage(2).sendToTarget();
    }
}
