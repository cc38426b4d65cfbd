/*
 * Sends a request that removes a bound bank card, built from the user number, token and device
 * data in payRequest plus two caller strings.
 */
package com.zenbevio.secure.pay;

import android.content.Context;

import com.zenbevio.secure.model.BankCardData;
import com.zenbevio.secure.model.CardData;
import com.zenbevio.secure.model.PayData;
import com.zenbevio.secure.net.RequestHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class BankCardUnbindTask extends PaymentTask {

	@Override
	protected final Object doInBackground(Object... params) {
		// execute must receive a String[] holding the agreement number first and the value sent as
		// flag_bank second.
		String[] data = (String[]) params;
		return buildUnbindRequest(data);
	}

	private JSONObject buildUnbindRequest(String[] args) {
		String str_AgreementNo = args[0];
		String str_BankNo = args[1];

		CardData card = payRequest.cardData;
		BankCardData bcardData = payRequest.bankCardData;
		JSONObject jsonobject = RequestHelper.buildDeviceParams(context,
				bcardData);

		try {
			jsonobject.put("oid_userno", card.oidUserNo);
			jsonobject.put("agreementno", str_AgreementNo);
			jsonobject.put("flag_bank", str_BankNo);
			jsonobject.put("token", card.token);
		} catch (JSONException e) {
		}

		JSONObject result = RequestHelper.sendRequest(jsonobject, bcardData,
				TransCode.TRANS_BANKCARD_REMOVE);
		return result;
	}

	public BankCardUnbindTask(Context context, PayData payRequest, String arg) {
		super(context, payRequest, arg);
	}

	/**
	 * A successful reply does nothing here beyond PaymentTask's token refresh; failures still go
	 * through PaymentTask.showError.
	 */
	@Override
	public void onSuccess(JSONObject data) {
	}

}
