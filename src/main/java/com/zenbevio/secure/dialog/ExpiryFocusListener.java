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
        // Runs when focus is gained and when it is lost; showDatePicker skips opening while a
        // picker is already showing.
        this.owner.showDatePicker();
    }
}
