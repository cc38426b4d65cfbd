/*
 * Caps the verification code at six characters after each edit, showing a toast and keeping only
 * the first six.
 */
package com.jalrafen.jjcm.login;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

final class VerifyCodeWatcher implements TextWatcher {
    final ModifyLoginPinActivity activity;

    VerifyCodeWatcher(ModifyLoginPinActivity activity) {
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
        // The trimmed text fires this watcher again with length 6 and fails this check, so it does
        // not loop; e.g. a seventh digit is dropped and the cursor sits after the sixth.
        if (s.length() > 6) {
            activity.showToast("您输入的验证码已满6位");
            activity.verifyCodeEdit.setText(activity.verifyCodeEdit.getText().toString().substring(0, 6));
            Selection.setSelection(activity.verifyCodeEdit.getText(), 6);
        }
    }
}
