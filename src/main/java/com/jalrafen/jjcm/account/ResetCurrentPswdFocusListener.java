/*
 * Focus handler for the reset-mode current password field. It warns with the 8 to 16 rule when
 * focus leaves the field holding 1 to 7 characters once spaces are stripped.
 */
package com.jalrafen.jjcm.account;

import android.view.View;

final class ResetCurrentPswdFocusListener implements View.OnFocusChangeListener {

    final ModifyTransactionPasswordActivity activity;

    ResetCurrentPswdFocusListener(ModifyTransactionPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        String string = activity.currentPswdInput.getText().toString().trim().replace(" ", "");
        int length = string.length();
        if (!hasFocus && length > 0 && length < 8) {
            activity.showToast("密码设置为8~16位数字，字母或两者组合");
        }
    }

}
