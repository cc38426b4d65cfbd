/*
 * Focus handler for the reset-mode new password field that does two jobs: the short-password
 * warning on leaving, and the hint view's visibility.
 */
package com.jalrafen.jjcm.account;

import android.view.View;

final class ResetNewPswdFocusListener implements View.OnFocusChangeListener {

    final ModifyTransactionPasswordActivity activity;

    ResetNewPswdFocusListener(ModifyTransactionPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        String string = activity.resetNewPswdInput.getText().toString().trim().replace(" ", "");
        int length = string.length();
        // For example, "ab cd" counts 4 and warns on blur; an empty field stays silent.
        if (!hasFocus && length > 0 && length < 8) {
            activity.showToast("密码设置为8~16位数字，字母或两者组合");
        }
        // The hint is visible only while the field is focused.
        if (hasFocus) {
            activity.resetToast.setVisibility(View.VISIBLE);
        } else {
            activity.resetToast.setVisibility(View.GONE);
        }
    }

}
