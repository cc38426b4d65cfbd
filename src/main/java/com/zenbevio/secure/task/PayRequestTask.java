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
 * Saves a new gesture password (arguments: the encoded pattern and the card key it belongs to).
 */
public abstract class PayRequestTask extends PaymentTask {

	public PayRequestTask(Context context, PayData payData, String message) {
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
			jsonobject.put("pwd_pattern", params.length > 0 ? String.valueOf(params[0]) : "");
			jsonobject.put("card_key", params.length > 1 ? String.valueOf(params[1]) : "");
		} catch (JSONException e) {
		}
		return RequestHelper.sendRequest(jsonobject, bcardData, TransCode.TRANS_SAVE_PATTERN);
	}

	@Override
	public void onSuccess(JSONObject data) {
	}
}
