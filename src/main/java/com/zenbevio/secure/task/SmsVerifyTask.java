package com.zenbevio.secure.task;

import android.content.Context;

import com.zenbevio.secure.model.BankCardData;
import com.zenbevio.secure.model.CardData;
import com.zenbevio.secure.model.PayData;
import com.zenbevio.secure.net.RequestHelper;
import com.zenbevio.secure.pay.PaymentTask;
import com.zenbevio.secure.pay.TransCode;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Checks the SMS code sent for a card (arguments: phone, card tail, code).
 */
public abstract class SmsVerifyTask extends PaymentTask {

	public SmsVerifyTask(Context context, PayData payData, String message) {
		super(context, payData, message);
	}

	@Override
	protected final Object doInBackground(Object... params) {
		CardData card = payRequest.cardData;
		BankCardData bcardData = payRequest.bankCardData;
		JSONObject jsonobject = RequestHelper.buildDeviceParams(context, bcardData);
		try {
			jsonobject.put("user_id", bcardData.userId);
			jsonobject.put("oid_userno", card != null ? card.oidUserNo : "");
			jsonobject.put("token", card != null ? card.token : "");
			jsonobject.put("bind_mob", params.length > 0 ? String.valueOf(params[0]) : "");
			jsonobject.put("card_tail", params.length > 1 ? String.valueOf(params[1]) : "");
			jsonobject.put("verify_code", params.length > 2 ? String.valueOf(params[2]) : "");
		} catch (JSONException e) {
		}
		return RequestHelper.sendRequest(jsonobject, bcardData, TransCode.TRANS_VERIFY_SMS);
	}

	@Override
	public void onSuccess(JSONObject data) {
	}
}
