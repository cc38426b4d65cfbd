/*
 * Submit handler for find mode. It checks the ID, then the verification code, then the new
 * password, and toasts the first failure. Only when all three pass does it start the background
 * findPassword request.
 */
package com.jalrafen.jjcm.account;

import android.view.View;

final class FindSubmitClickListener implements View.OnClickListener {

    final ModifyTransactionPasswordActivity activity;

    FindSubmitClickListener(ModifyTransactionPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        String id = activity.idInput.getText().toString();
        // Lengths here are raw, so spaces count toward the minimum; only the password check below
        // trims.
        if (id.length() < 6) {
            activity.showToast("身份证信息有误");
        } else {
            String verify = activity.verifyCodeInput.getText().toString();
            if (verify.length() < 6) {
                activity.showToast("验证码错误");
            } else {
                String pswd = activity.findPswdInput.getText().toString();
                if (pswd.trim().length() < 8) {
                    activity.showToast("密码设置为8~16位数字，字母或两者组合");
                } else {
                    // Arguments go as password, ID, code, matching findPassword's parameter order.
                    activity.findPassword(pswd, id, verify);
                }
            }
        }
    }

}
