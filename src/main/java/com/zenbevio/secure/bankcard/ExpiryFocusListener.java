package com.zenbevio.secure.bankcard;

import android.view.View;

final class ExpiryFocusListener
        implements View.OnFocusChangeListener {
    final BankCardFormPage page;

    ExpiryFocusListener(BankCardFormPage page) {
        this.page = page;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Opens only when focus is gained; showExpiryPicker's guard stops a second dialog.
        if (hasFocus) {
            this.page.showExpiryPicker();
        }
    }
}
