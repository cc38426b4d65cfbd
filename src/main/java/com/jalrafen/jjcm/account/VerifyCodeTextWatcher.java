/*
 * Text watcher on the find-mode verification code field that keeps it at six characters, warning
 * and cutting it back when more arrive. Unlike the ID and password watchers, it matches any length
 * over the cap, so a longer pasted code is also cut.
 */
package com.jalrafen.jjcm.account;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

final class VerifyCodeTextWatcher implements TextWatcher {

    final ModifyTransactionPasswordActivity activity;

    VerifyCodeTextWatcher(ModifyTransactionPasswordActivity activity) {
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
        // Past 6 characters the code is trimmed to 6, e.g. 4821937 becomes 482193. The nested call
        // from setText sees length 6 and returns.
        if (s.length() > 6) {
            activity.showToast("您输入的验证码已满6位");
            String code = activity.verifyCodeInput.getText().toString().substring(0, 6);
            activity.verifyCodeInput.setText(code);
            // Places the cursor after the sixth character, the end of the trimmed code.
            Selection.setSelection(activity.verifyCodeInput.getText(), 6);
        }
    }

}
