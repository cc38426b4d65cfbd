/*
 * Caps the invite code field at 6 characters. After any edit that leaves it longer, it shows a
 * toast, replaces the text with its first 6 characters and moves the cursor to the end.
 */
package com.jalrafen.jjcm.login;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

final class RegisterPhoneTextWatcher implements TextWatcher {
    final RegisterActivity activity;

    RegisterPhoneTextWatcher(RegisterActivity activity) {
        this.activity = activity;
    }

    /**
     * Left empty; only afterTextChanged acts.
     */
    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Fires at more than 6 characters. Cutting back to 6 re-enters this method with length
        // 6, so it does not loop.
        if (editable.length() > 6) {
            this.activity.showToast("您输入的推广码已满6位");
            // Cuts the field's current text rather than the passed Editable; pasting "ABCDEFGH"
            // leaves "ABCDEF".
            this.activity.inviteCodeEdit.setText(this.activity.inviteCodeEdit.getText().toString().substring(0, 6));
            // setText moves the cursor, so it is placed back at 6 to keep typing at the end.
            Selection.setSelection(this.activity.inviteCodeEdit.getText(), 6);
        }
    }
}
