package com.zenbevio.secure.dialog;

import android.text.Editable;
import android.view.View;

import com.zenbevio.secure.res.ResourceHelper;
import com.zenbevio.secure.res.SimpleTextWatcher;

/**
 * Watches the CVV2 input. Once exactly three characters are typed and the expiry text is visible,
 * it opens the expiry picker.
 */
final class ExpiryWatcher extends SimpleTextWatcher {
    final CardVerifier owner;

    ExpiryWatcher(CardVerifier owner) {
        this.owner = owner;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        String est = s.toString();

        if ((!ResourceHelper.isEmpty(est)) && (est.length() == 3)
                && (this.owner.expiryText.getVisibility() == View.VISIBLE))
            this.owner.showDatePicker();
    }
}
