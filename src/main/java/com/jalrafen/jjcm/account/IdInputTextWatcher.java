/*
 * Text watcher that holds the ID field to six characters, which the toast calls the last six of
 * the ID number. It cuts the text back when a seventh character arrives.
 */
package com.jalrafen.jjcm.account;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

final class IdInputTextWatcher implements TextWatcher {

    final ModifyTransactionPasswordActivity activity;

    IdInputTextWatcher(ModifyTransactionPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // As with the password cap, only exactly 7 matches; the nested setText call sees 6 and
        // stops.
        if (s.length() == 7) {
            activity.showToast("您已输入身份证后6位");
            String newString = activity.idInput.getText().toString().substring(0, 6);
            activity.idInput.setText(newString);
            // Puts the cursor at position 6, the end of the trimmed text.
            Selection.setSelection(activity.idInput.getText(), 6);
        }
    }

}
