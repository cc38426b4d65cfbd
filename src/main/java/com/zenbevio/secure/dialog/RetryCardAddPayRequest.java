/*
 * The pay task that RetryCardFlow.requestSmsCode starts. Only its SMS reply acts: it opens a
 * CardVerifier with the add_pay_para value and attaches RetryCardAddPayCallback. Result, cancel
 * and failure do nothing here.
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
final class RetryCardAddPayRequest extends BankCardPayTask {

	final RetryCardFlow owner;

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
		// The verifier gets the order's card data token and an empty ID number, not the flow's
		// userToken or idCardNo.
		owner.addPayRequest = new CardVerifier(context,
				payRequest, owner.card, payRequest.cardData.token,
				"", json.optString("add_pay_para"));
		owner.addPayRequest.showDialog();
		owner.addPayRequest.listener = new RetryCardAddPayCallback(this);
	}

	RetryCardAddPayRequest(RetryCardFlow retrycardflow, Context context, PayData data,
			BankCard bankCard) {
		super(context, data, bankCard);
		owner = retrycardflow;
	}

}
