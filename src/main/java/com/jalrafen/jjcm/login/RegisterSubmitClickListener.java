/*
 * Validates the registration form when confirm is tapped. Checks run in a fixed order, and only
 * the first failure shows a toast: an empty field, an invalid phone or a code under 6 characters,
 * a trimmed password under 8, an invite code of 1 to 5 characters, then the unticked agreement
 * box. A non-empty invite code is confirmed in a dialog first.
 */
package com.jalrafen.jjcm.login;

import android.view.View;

import com.jalrafen.jjcm.utils.CommonUtils;
import com.jalrafen.jjcm.utils.StringUtils;

final class RegisterSubmitClickListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterSubmitClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Only the phone has spaces stripped; the code, password and invite code are checked as
        // typed.
        String phone = this.activity.phoneEdit.getText().toString().trim().replace(" ", "");
        String verifyCode = this.activity.verifyCodeEdit.getText().toString();
        String pswd = this.activity.pswdEdit.getText().toString();
        String inviteCode = this.activity.inviteCodeEdit.getText().toString();
        boolean isEmptyPhone = StringUtils.isEmpty(phone);
        boolean isEmptyVerifyCode = StringUtils.isEmpty(verifyCode);
        boolean isEmptyPswd = StringUtils.isEmpty(pswd);
        if (isEmptyPhone || isEmptyVerifyCode || isEmptyPswd) {
            this.activity.showToast("请将信息填写完整");
        } else if (!CommonUtils.isPhoneNumber(phone) || verifyCode.length() < 6) {
            this.activity.showToast("手机号或验证码有误");
        } else if (pswd.trim().length() < 8) {
            this.activity.showToast("密码设置为8~16位数字，字母或两者组合");
        } else if (inviteCode.length() <= 0 || inviteCode.length() >= 6) {
            boolean checked = this.activity.acceptCheckBox.isChecked();
            if (!checked) {
                this.activity.showToast("请勾选同意《蓝海科技用户注册协议》");
            } else if (inviteCode.length() > 0) {
                this.activity.showInviteConfirm(phone, pswd, verifyCode);
            } else {
                // An empty invite code needs no confirmation, so registration is checked directly.
                this.activity.checkInviteAndRegister(phone, pswd, verifyCode);
            }
        } else {
            this.activity.showToast("推广码设置为6位数字，字母或两者组合");
        }
    }
}
