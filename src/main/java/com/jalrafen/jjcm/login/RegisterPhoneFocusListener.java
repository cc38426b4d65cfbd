/*
 * When the phone field loses focus holding 1 to 10 characters, counted after trimming and removing
 * spaces, shows a ToastUtils warning; empty fields and fields of 11 or more characters pass.
 */
package com.jalrafen.jjcm.login;

import android.view.View;

import com.jalrafen.jjcm.utils.ToastUtils;

final class RegisterPhoneFocusListener implements View.OnFocusChangeListener {
    final RegisterActivity activity;

    RegisterPhoneFocusListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        int length = this.activity.phoneEdit.getText().toString().trim().replace(" ", "").length();
        if (!hasFocus && length > 0 && length < 11) {
            ToastUtils.showToast(this.activity, "手机号输入有误，请重新输入");
        }
    }
}
