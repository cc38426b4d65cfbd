/*
 * Reformats the card number as the user types and keeps the caret where the formatter places it.
 * At a fixed length it moves focus to the phone field, and after every change it asks FormHandler
 * to recheck confirmButton.
 */
package com.zenbevio.secure.bankcard;

import android.os.Message;
import android.text.Editable;

import com.zenbevio.secure.res.CardNumberFormatter;
import com.zenbevio.secure.res.FormatResult;
import com.zenbevio.secure.res.ResourceHelper;
import com.zenbevio.secure.res.SimpleTextWatcher;

final class CardNumberFormatWatcher extends SimpleTextWatcher {
    final BankCardFormPage page;

    CardNumberFormatWatcher(BankCardFormPage page) {
        this.page = page;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Detached during setText, which would otherwise call afterTextChanged again and recurse;
        // it is re-added right afterwards.
        this.page.cardNumberInput.removeTextChangedListener(this);
        FormatResult formatted = new FormatResult(editable.toString(),
                this.page.cardNumberInput.getSelectionStart());
        CardNumberFormatter.format(formatted);
        this.page.cardNumberInput.setText(formatted.text);
        // CardNumberFormatter.format updates both text and selection inside the FormatResult, so
        // the caret follows the formatted text.
        this.page.cardNumberInput.setSelection(formatted.selection);
        this.page.cardNumberInput.addTextChangedListener(this);
        // The length counts the text as it was passed in, spaces included.
        if (!ResourceHelper.isEmpty(editable.toString()) && editable.toString().length() == 13) {
            this.page.phoneInput.setFocusable(true);
            this.page.phoneInput.setFocusableInTouchMode(true);
            this.page.phoneInput.requestFocus();
        }
        this.page.handler.obtainMessage(1).sendToTarget();
    }
}
