/*
 * When the verify code field loses focus holding 1 to 5 characters, counted after trimming and
 * removing spaces, shows a ToastUtils warning; empty fields and fields of 6 or more characters
 * pass.
 */
package com.jalrafen.jjcm.login;

import android.view.View;

import com.jalrafen.jjcm.utils.ToastUtils;

final class RegisterVerifyCodeFocusListener implements View.OnFocusChangeListener {
    final RegisterActivity activity;

    RegisterVerifyCodeFocusListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        int length = this.activity.verifyCodeEdit.getText().toString().trim().replace(" ", "").length();
        if (!hasFocus && length > 0 && length < 6) {
            ToastUtils.showToast(this.activity, "验证码错误");
        }
    }
}
