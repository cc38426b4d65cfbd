/*
 * Caps the verify code field at 6 characters. After any edit that leaves it longer, it shows a
 * toast, keeps only the first 6 characters and places the cursor at the end.
 */
package com.jalrafen.jjcm.login;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

final class RegisterVerifyCodeTextWatcher implements TextWatcher {
    final RegisterActivity activity;

    RegisterVerifyCodeTextWatcher(RegisterActivity activity) {
        this.activity = activity;
    }

    /**
     * Left empty; only afterTextChanged does any work.
     */
    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // More than 6 characters become the first 6, with the cursor at the end. The second pass sees 6 and
        // does nothing.
        if (editable.length() > 6) {
            this.activity.showToast("您输入的验证码已满6位");
            // Cuts the field's current text rather than the passed Editable; typing a seventh
            // digit into "123456" leaves "123456".
            this.activity.verifyCodeEdit.setText(this.activity.verifyCodeEdit.getText().toString().substring(0, 6));
            // setText moves the cursor, so it is set back to 6 so that input continues at the end.
            Selection.setSelection(this.activity.verifyCodeEdit.getText(), 6);
        }
    }
}
