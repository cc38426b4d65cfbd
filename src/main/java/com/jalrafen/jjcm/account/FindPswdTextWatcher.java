/*
 * Text watcher that caps the find-mode password at 16 characters, warning and cutting the text
 * back when a 17th is entered.
 */
package com.jalrafen.jjcm.account;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

final class FindPswdTextWatcher implements TextWatcher {

    final ModifyTransactionPasswordActivity activity;

    FindPswdTextWatcher(ModifyTransactionPasswordActivity activity) {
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
        // Only a length of exactly 17 matches, the usual result of typing one character past 16.
        if (s.length() == 17) {
            activity.showToast("密码最多设置为16位数字或字母");
            String newString = activity.findPswdInput.getText().toString().substring(0, 16);
            // setText runs this watcher again with length 16, which does not match, so there is no
            // loop; the cursor is then put at the end.
            activity.findPswdInput.setText(newString);
            Selection.setSelection(activity.findPswdInput.getText(), 16);
        }
    }

}
