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
 * Asks the server to send an SMS code to the card's phone (arguments: phone, card tail, purpose).
 */
public class SendSmsTask extends PaymentTask {

	public SendSmsTask(Context context, PayData payData) {
		super(context, payData);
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
			jsonobject.put("bind_mob", String.valueOf(params[0]));
			jsonobject.put("card_tail", String.valueOf(params[1]));
			jsonobject.put("sms_type", String.valueOf(params[2]));
		} catch (JSONException e) {
		}
		return RequestHelper.sendRequest(jsonobject, bcardData, TransCode.TRANS_SEND_SMS);
	}

	@Override
	public void onSuccess(JSONObject data) {
	}
}
