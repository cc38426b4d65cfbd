/*
 * Submit handler for reset mode that validates both password fields and calls resetPassword only
 * when every check passes, toasting the first failure otherwise.
 */
package com.jalrafen.jjcm.account;

import android.view.View;

import com.jalrafen.jjcm.utils.StringUtils;

final class ResetSubmitClickListener implements View.OnClickListener {

    final ModifyTransactionPasswordActivity activity;

    ResetSubmitClickListener(ModifyTransactionPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        String currentPswd = activity.currentPswdInput.getText().toString();
        if (StringUtils.isEmpty(currentPswd)) {
            activity.showToast("当前交易密码不能为空");
        } else {
            String newPswd = activity.resetNewPswdInput.getText().toString();
            if (StringUtils.isEmpty(newPswd)) {
                activity.showToast("新交易密码不能为空");
            } else if (newPswd.equals(currentPswd)) {
                activity.showToast("新密码和当前密码不能一致");
            } else if (currentPswd.trim().length() < 8) {
                activity.showToast("密码设置为8~16位数字，字母或两者组合");
            } else if (newPswd.trim().length() < 8) {
                activity.showToast("密码设置为8~16位数字，字母或两者组合");
            } else {
                activity.resetPassword(currentPswd, newPswd);
            }
        }
    }

}
