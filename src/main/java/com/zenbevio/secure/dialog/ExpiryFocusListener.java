package com.zenbevio.secure.dialog;

import android.view.View;

final class ExpiryFocusListener
        implements View.OnFocusChangeListener {
    final CardVerifier owner;

    ExpiryFocusListener(CardVerifier owner) {
        this.owner = owner;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // Opens only when focus is gained; showDatePicker skips opening while a
        // picker is already showing.
        if (hasFocus) {
            this.owner.showDatePicker();
        }
    }
}
