/*
 * Focus handler that shows the verification code error toast when focus leaves the code field with
 * 1 to 5 non-space characters; empty codes and codes of six or more stay silent.
 */
package com.jalrafen.jjcm.account;

import android.view.View;

final class VerifyCodeFocusListener implements View.OnFocusChangeListener {

    final ModifyTransactionPasswordActivity activity;

    VerifyCodeFocusListener(ModifyTransactionPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        String string = activity.verifyCodeInput.getText().toString().trim().replace(" ", "");
        int length = string.length();
        if (!hasFocus && length > 0 && length < 6) {
            activity.showToast("验证码错误");
        }
    }

}
