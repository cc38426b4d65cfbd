/*
 * Caps the new password at 16 characters after each edit, showing a toast and keeping only the
 * first 16.
 */
package com.jalrafen.jjcm.login;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

final class PasswordWatcher implements TextWatcher {
    final ModifyLoginPinActivity activity;

    PasswordWatcher(ModifyLoginPinActivity activity) {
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
        // Replacing the text fires this watcher again, but 16 characters fail this check, so it
        // does not loop; e.g. pasting 20 characters keeps the first 16 with the cursor after them.
        if (s.length() > 16) {
            activity.showToast("密码最多设置为16位数字或字母");
            activity.passwordEdit.setText(activity.passwordEdit.getText().toString().substring(0, 16));
            Selection.setSelection(activity.passwordEdit.getText(), 16);
        }
    }
}
