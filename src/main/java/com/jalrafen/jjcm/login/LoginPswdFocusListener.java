/*
 * On losing focus, shows a toast when the password field holds 1 to 7 characters after trimming
 * and removing spaces; an empty field gives no warning.
 */
package com.jalrafen.jjcm.login;

import android.view.View;

final class LoginPswdFocusListener implements View.OnFocusChangeListener {
    final LoginActivity activity;

    LoginPswdFocusListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        int length = this.activity.pswdInput.getText().toString().trim().replace(" ", "").length();
        if (!hasFocus && length > 0 && length < 8) {
            this.activity.showToast("密码设置为8~16位数字，字母或两者组合");
        }
    }
}
