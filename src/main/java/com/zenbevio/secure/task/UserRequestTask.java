/*
 * Base of the single-transaction tasks. Each subclass fixes a transaction type and its argument
 * keys in the constructor, and the arguments given to the task fill those keys in order.
 */
package com.zenbevio.secure.task;

import android.content.Context;

import com.zenbevio.secure.model.BankCardData;
import com.zenbevio.secure.model.CardData;
import com.zenbevio.secure.model.PayData;
import com.zenbevio.secure.net.RequestHelper;
import com.zenbevio.secure.pay.PaymentTask;
import com.zenbevio.secure.pay.TransType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends one transaction of the open payment: the user and session token, then the arguments in
 * order under the keys given.
 */
public abstract class UserRequestTask extends PaymentTask {
	private final TransType transType;
	private final String[] keys;

	UserRequestTask(Context context, PayData payData, String message, TransType transType, String... keys) {
		super(context, payData, message);
		this.transType = transType;
		this.keys = keys;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		// Card data and order come from payRequest. Without card data, the user number and token
		// go out as empty strings.
		CardData card = payRequest.cardData;
		BankCardData bcardData = payRequest.bankCardData;
		JSONObject jsonobject = RequestHelper.buildDeviceParams(context, bcardData);
		try {
			jsonobject.put("user_id", bcardData.userId);
			jsonobject.put("oid_userno", card != null ? card.oidUserNo : "");
			jsonobject.put("token", card != null ? card.token : "");
			// Keys pair with arguments by position: missing arguments are sent empty and extra
			// ones are ignored. For example, keys bind_mob, card_tail and sms_type with two
			// arguments send sms_type as "". String.valueOf turns a null argument into the text
			// "null".
			for (int i = 0; i < keys.length; i++) {
				jsonobject.put(keys[i], i < params.length ? String.valueOf(params[i]) : "");
			}
		} catch (JSONException e) {
		}
		return RequestHelper.sendRequest(jsonobject, bcardData, transType);
	}

	/**
	 * Does nothing unless a subclass overrides it.
	 */
	@Override
	public void onSuccess(JSONObject data) {
	}
}
