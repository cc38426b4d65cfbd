/*
 * Refreshes a ClearEditText's drawable on every text change by calling setEditTextDrawable with
 * the context given at construction. The before and after callbacks do nothing, so the refresh
 * runs while the change is being reported.
 */
package com.zenbevio.secure.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

final class EditTextWatcher implements TextWatcher {
    final ClearEditText owner;
    private final Context context;

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int count, int after) {
        this.owner.setEditTextDrawable(this.context);
    }

    EditTextWatcher(ClearEditText owner, Context context) {
        this.owner = owner;
        this.context = context;
    }
}
