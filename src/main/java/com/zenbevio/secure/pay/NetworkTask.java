/*
 * Builds a bind request in the background from the shared payment data and five string arguments,
 * then posts it as TRANS_BANKCARD_SIGN. On completion a non-null reply goes to onResponse. Errors
 * pass through showError, and a subclass can take them over by overriding onError.
 */
package com.zenbevio.secure.pay;

import android.content.Context;

import com.zenbevio.secure.model.BankCardData;
import com.zenbevio.secure.model.BankItem;
import com.zenbevio.secure.model.CardData;
import com.zenbevio.secure.model.PayData;
import com.zenbevio.secure.net.RequestHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends a card sign (bind) request. Every reply goes to onResponse first; errors go to onError.
 * Without a bank item the arguments are phone, card number, YYMM expiry, CVV2 and pay param; with
 * one they are sms code, phone, YYMM expiry, CVV2 and pay token, and the card comes from the item.
 */
public abstract class NetworkTask extends PaymentTask {
	public PayData payData;
	BankItem bankItem;

	public NetworkTask(Context context, PayData data, String message) {
		super(context, data, message);
		this.payData = data;
	}

	public NetworkTask(Context context, PayData data, String message, BankItem bankItem) {
		super(context, data, message);
		this.payData = data;
		this.bankItem = bankItem;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		// execute must be given a String array with at least five entries; any other arguments
		// fail here with a cast or index error.
		String[] args = (String[]) params;
		CardData card = payData.cardData;
		BankCardData bcardData = payData.bankCardData;
		// The device fields go in first, and the order fields are added on top of them.
		JSONObject jsonobject = RequestHelper.buildDeviceParams(context, bcardData);
		try {
			jsonobject.put("user_id", bcardData.userId);
			// Card data may not be loaded yet, so both values fall back to empty strings.
			jsonobject.put("oid_userno", card != null ? card.oidUserNo : "");
			jsonobject.put("token", card != null ? card.token : "");
			jsonobject.put("id_type", bcardData.idType);
			// Without a bank item, the card number and holder come from the arguments and the
			// merchant data; with one, they come from the item, and the first argument is the SMS
			// code.
			if (bankItem == null) {
				jsonobject.put("bind_mob", args[0]);
				jsonobject.put("card_no", args[1]);
				jsonobject.put("vali_date", args[2]);
				jsonobject.put("cvv2", args[3]);
				jsonobject.put("pay_param", args[4]);
				jsonobject.put("acct_name", bcardData.acctName);
				jsonobject.put("id_no", bcardData.idNumber);
			} else {
				jsonobject.put("verify_code", args[0]);
				jsonobject.put("bind_mob", args[1]);
				jsonobject.put("vali_date", args[2]);
				jsonobject.put("cvv2", args[3]);
				jsonobject.put("pay_token", args[4]);
				jsonobject.put("card_no", bankItem.cardNumber);
				jsonobject.put("acct_name", bankItem.holderName);
				jsonobject.put("id_no", bankItem.idNumber);
				jsonobject.put("bank_code", bankItem.bankCode);
				jsonobject.put("card_type", bankItem.cardType);
			}
		} catch (JSONException e) {
		}
		return RequestHelper.sendRequest(jsonobject, bcardData, TransCode.TRANS_BANKCARD_SIGN);
	}

	@Override
	public void onPostExecute(JSONObject data) {
		if (data != null) {
			// Runs before the superclass's handling, so a subclass sees the reply first; a null
			// reply skips it.
			onResponse(data);
		}
		super.onPostExecute(data);
	}

	@Override
	public void showError(JSONObject data, String ret_code, String ret_msg) {
		// Routes every error through onError, so a subclass can replace the default display.
		onError(data, ret_code, ret_msg);
	}

	public void onError(JSONObject data, String ret_code, String ret_msg) {
		// By default the error is shown as the superclass would show it.
		super.showError(data, ret_code, ret_msg);
	}

	public void onResponse(JSONObject data) {
	}

	public void onSecureHint(JSONObject data) {
	}
}
