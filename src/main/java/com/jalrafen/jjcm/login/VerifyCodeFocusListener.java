/*
 * On losing focus, toasts when the code field holds 1 to 5 characters with spaces removed; an
 * empty field or six characters gives no message.
 */
package com.jalrafen.jjcm.login;

import android.view.View;

final class VerifyCodeFocusListener implements View.OnFocusChangeListener {
    final ModifyLoginPinActivity activity;

    VerifyCodeFocusListener(ModifyLoginPinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        int currentNumberCount = activity.verifyCodeEdit.getText().toString().trim().replace(" ", "").length();
        if (!hasFocus && currentNumberCount > 0 && currentNumberCount < 6) {
            activity.showToast("验证码错误");
        }
    }
}
