/*
 * On losing focus, shows a toast when the phone field holds 1 to 10 characters after trimming and
 * removing spaces; an empty field passes silently.
 */
package com.jalrafen.jjcm.login;

import android.view.View;

final class LoginPhoneFocusListener implements View.OnFocusChangeListener {
    final LoginActivity activity;

    LoginPhoneFocusListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // For example, " 138 0013" counts as 7 characters, so it warns.
        int length = this.activity.phoneInput.getText().toString().trim().replace(" ", "").length();
        if (!hasFocus && length > 0 && length < 11) {
            this.activity.showToast("手机号输入有误，请重新输入");
        }
    }
}
