/*
 * On losing focus, warns when the password holds 1 to 7 characters after trimming and removing
 * spaces, then hides the password hint view; gaining focus shows that hint view.
 */
package com.jalrafen.jjcm.login;

import android.view.View;

import com.jalrafen.jjcm.utils.ToastUtils;

final class RegisterPswdFocusListener implements View.OnFocusChangeListener {
    final RegisterActivity activity;

    RegisterPswdFocusListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        int length = this.activity.pswdEdit.getText().toString().trim().replace(" ", "").length();
        if (!hasFocus && length > 0 && length < 8) {
            ToastUtils.showToast(this.activity, "密码设置为8~16位数字，字母或两者组合");
        }
        // Visibility follows focus on every change, whatever the length check above found.
        if (hasFocus) {
            this.activity.pswdToastView.setVisibility(View.VISIBLE);
        } else {
            this.activity.pswdToastView.setVisibility(View.GONE);
        }
    }
}
