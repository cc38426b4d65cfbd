package com.jalrafen.jjcm.login;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

/**
 * Caps the registration password at 16 characters.
 */
final class RegisterPswdTextWatcher implements TextWatcher {
    final RegisterActivity activity;

    RegisterPswdTextWatcher(RegisterActivity activity) {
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
        // Above 16 characters the text is cut to the first 16 and the cursor set at 16. The
        // re-entrant call at 16 is a no-op.
        if (editable.length() > 16) {
            this.activity.showToast("密码最多设置为16位数字或字母");
            this.activity.pswdEdit.setText(this.activity.pswdEdit.getText().toString().substring(0, 16));
            Selection.setSelection(this.activity.pswdEdit.getText(), 16);
        }
    }
}
