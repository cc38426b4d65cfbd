/*
 * The pay task that BindCardFlow.requestSmsCode starts. Only its SMS reply acts: it opens a
 * CardVerifier built from the flow's card, token, ID number and the add_pay_para value, then
 * attaches BindCardAddPayCallback. Result, cancel and failure do nothing here.
 */
package com.zenbevio.secure.dialog;

import android.content.Context;

import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.PayData;
import com.zenbevio.secure.model.PayResult;
import com.zenbevio.secure.pay.BankCardPayTask;

import org.json.JSONObject;

/**
 *
 *         获取短信验证码请求
 */
final class BindCardAddPayRequest extends BankCardPayTask {

	final BindCardFlow owner;

	@Override
	public final void onPayResult(PayResult result) {

	}

	@Override
	public final void onPayCancel() {

	}

	@Override
	public final void onPayFailed(PayResult result, String code) {

	}

	@Override
	public final void onPaySms(JSONObject json) {
		// This replaces any earlier verifier. If add_pay_para is absent, optString yields an empty
		// string.
		owner.addPayRequest = new CardVerifier(context,
				payRequest, owner.card, owner.userToken,
				owner.idCardNo, json.optString("add_pay_para"));
		owner.addPayRequest.showDialog();
		// The listener is assigned only after showDialog has returned.
		owner.addPayRequest.listener = new BindCardAddPayCallback(this);
	}

	BindCardAddPayRequest(BindCardFlow owner, Context context, PayData data,
			BankCard bankCard) {
		super(context, data, bankCard);
		this.owner = owner;
	}

}
