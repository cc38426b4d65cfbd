/*
 * Focus handler on the find-mode new password field that warns with the 8 to 16 rule when focus
 * leaves it holding 1 to 7 characters.
 */
package com.jalrafen.jjcm.account;

import android.view.View;

final class FindPswdFocusListener implements View.OnFocusChangeListener {

    final ModifyTransactionPasswordActivity activity;

    FindPswdFocusListener(ModifyTransactionPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // Spaces are stripped before counting, so "abc d" counts as 4 and warns; an empty field
        // counts 0 and stays silent.
        int length = activity.findPswdInput.getText().toString().trim().replace(" ", "").length();
        if (!hasFocus && length > 0 && length < 8) {
            activity.showToast("密码设置为8~16位数字，字母或两者组合");
        }
    }

}
