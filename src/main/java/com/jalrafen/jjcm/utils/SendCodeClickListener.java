/*
 * Click handler for the send button: it picks the phone number, validates it with toasts on
 * failure, then starts a SendCodeTask on a new thread.
 */
package com.jalrafen.jjcm.utils;

import android.view.View;

import com.jalrafen.jjcm.ApplicationContext;

final class SendCodeClickListener implements View.OnClickListener {

	final VerifyCodeSender owner;

	SendCodeClickListener(VerifyCodeSender sender) {
		this.owner = sender;
	}

	@Override
	public final void onClick(View v) {
		// 验证手机号
		if (this.owner.phoneInput == null && StringUtils.isEmpty(this.owner.phoneNumber)) {
			return;
		}
		String phone = "";
		// A preset number takes precedence, and all spaces are removed, e.g. "138 1234 5678"
		// becomes "13812345678".
		if (StringUtils.isEmpty(this.owner.phoneNumber)) {
			phone = this.owner.phoneInput.getText().toString().trim().replace(" ", "");
		} else {
			phone = this.owner.phoneNumber.trim().replace(" ", "");
		}
		if (StringUtils.isEmpty(phone)) {
			ToastUtils.showToast(ApplicationContext.getInstance(), "请填写您的手机号码\n");
			return;
		}
		if (!CommonUtils.isPhoneNumber(phone)) {
			ToastUtils.showToast(ApplicationContext.getInstance(), "手机号格式错误");
			return;
		}
		// 获取验证码
		this.owner.stopCountdown();
		new Thread(new SendCodeTask(this.owner, phone)).start();
	}

}
