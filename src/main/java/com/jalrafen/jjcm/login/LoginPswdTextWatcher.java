package com.jalrafen.jjcm.login;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

/**
 * Caps the login password at 16 characters.
 */
final class LoginPswdTextWatcher implements TextWatcher {
    final LoginActivity activity;

    LoginPswdTextWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Beyond 16 characters the text is cut to 16 with the cursor at the end. The re-entrant call
        // at 16 does nothing.
        if (editable.length() > 16) {
            this.activity.showToast("密码最多设置为16位数字或字母");
            this.activity.pswdInput.setText(this.activity.pswdInput.getText().toString().substring(0, 16));
            Selection.setSelection(this.activity.pswdInput.getText(), 16);
        }
    }
}
