/*
 * Background job that requests a verification code for the given phone and request type. It then
 * reports the outcome through the owner's UI hooks and decides whether to stop, prompt
 * registration or start the countdown.
 */
package com.jalrafen.jjcm.utils;

import com.jalrafen.jjcm.model.PostData;
import com.jalrafen.jjcm.rest.ResponseDispatcher;
import com.jalrafen.jjcm.rest.RestBean;

import java.util.Timer;

final class SendCodeTask implements Runnable {

	final VerifyCodeSender owner;
	final String phone;

	SendCodeTask(VerifyCodeSender verifyCodeSender, String phoneNumber) {
		this.owner = verifyCodeSender;
		this.phone = phoneNumber;
	}

	@Override
	public final void run() {
		PostData postData = new PostData();
		postData.put("type", this.owner.type);
		postData.put("phone", this.phone);
		RestBean restResult = this.owner.restClient.getVerifyCode(postData);
		// With a null result, no message, toast or listener call happens.
		if (restResult != null) {
			if (!restResult.getCode().equals("C_000") && !StringUtils.isEmpty(restResult.getMsg())) {
				this.owner.showRestMessage(restResult);
			} else if (restResult.getCode().equals("C_000")) {
				this.owner.showToast("获取验证码成功");
			}
			if (restResult.getData() instanceof Boolean && this.owner.resultListener != null) {
				this.owner.resultListener.onResult((Boolean) restResult.getData());
			}
		}

		// The branches are checked in order. "C_007" stops the countdown. Type 1 with "701013"
		// shows the register dialog. Any other result, including null, starts the countdown unless
		// the code is "C_004".
		if (restResult != null && "C_007".equals(restResult.getCode())) {
			this.owner.stopCountdown();
		} else if ((this.owner.type == 1) && (restResult != null) && ("701013".equals(restResult.getCode()))) {// 提示注册
			this.owner.showRegisterDialog();
		} else if ((restResult == null) || (!"C_004".equals(restResult.getCode()))) {
			this.owner.countdownTask = new CountdownTask(this.owner);
			this.owner.countdownTimer = new Timer();
			// First tick after one second, then once per second.
			this.owner.countdownTimer.schedule(this.owner.countdownTask, 1000L, 1000L);
			this.owner.setButtonEnabled(false);
		}

		// Dispatch runs even for a null result.
		ResponseDispatcher.dispatch(restResult, new SendCodeCallback(this));
	}
}
