/*
 * Text watcher that keeps a character counter label in step with the feedback input.
 */
package com.jalrafen.jjcm.other.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class FeedBackTextWatcher implements TextWatcher {
    final FeedBackActivity_ activity;

    FeedBackTextWatcher(FeedBackActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Shows the current length over 300, so 12 characters give "12/300"; it only updates the
        // label and limits nothing.
        activity.countView.setText(editable.length() + "/300");
    }

    @Override
    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    @Override
    public final void onTextChanged(CharSequence charsequence, int i, int j, int k) {
    }
}
