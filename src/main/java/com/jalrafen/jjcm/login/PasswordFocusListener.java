/*
 * Reacts to focus changes on the password field: the hint view is shown while focused and hidden
 * otherwise, and on leaving, a password of 1 to 7 characters with spaces removed triggers a toast.
 */
package com.jalrafen.jjcm.login;

import android.view.View;

final class PasswordFocusListener implements View.OnFocusChangeListener {
    final ModifyLoginPinActivity activity;

    PasswordFocusListener(ModifyLoginPinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        int passwordLength = activity.passwordEdit.getText().toString().trim().replace(" ", "").length();
        // An empty field gives no toast, so passing through it without typing does not warn.
        if (!hasFocus && passwordLength > 0 && passwordLength < 8) {
            activity.showToast("密码设置为8~16位数字，字母或两者组合");
        }
        if (hasFocus) {
            activity.passwordToast.setVisibility(View.VISIBLE);
        } else {
            activity.passwordToast.setVisibility(View.GONE);
        }
    }
}
