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
 * Checks a drawn gesture password against the one saved (argument: the encoded pattern).
 */
public abstract class CheckedRequestTask extends PaymentTask {

	public CheckedRequestTask(Context context, PayData payData, String message) {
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
		} catch (JSONException e) {
		}
		return RequestHelper.sendRequest(jsonobject, bcardData, TransCode.TRANS_VERIFY_PATTERN);
	}

	@Override
	public void onSuccess(JSONObject data) {
	}
}
