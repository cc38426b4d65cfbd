/*
 * Looks up the bank behind a card number and reports it as a BankItem. doInBackground takes the
 * number and a query flag, answers from cardInfoCache when a reply for that number is stored, and
 * otherwise sends a card-number check request. On a 000000 reply, onSuccess parses the bank code,
 * card type, name, field flags and ID-type options, caches the reply under currentCardNo and calls
 * onBankItem; other codes go to showError.
 */
package com.zenbevio.secure.pay;

import android.content.Context;
import android.text.TextUtils;

import com.zenbevio.secure.model.BankCardData;
import com.zenbevio.secure.model.BankItem;
import com.zenbevio.secure.model.CardData;
import com.zenbevio.secure.model.PayData;
import com.zenbevio.secure.model.PayResult;
import com.zenbevio.secure.net.RequestHelper;
import com.zenbevio.secure.res.ResourceHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class CardNoQueryTask extends PaymentTask {
	@Override
	public final void onSuccess(JSONObject data) {
		BankItem bankItem = new BankItem();
		if (data == null) {
			return;
		}
		bankItem.bankCode = data.optString("bankcode", "");
		bankItem.cardType = data.optString("cardtype", "");
		bankItem.bankName = data.optString("bankname", "");
		bankItem.fieldFlags = data.optString("bank_para", "");
		String idtypeList = data.optString("idtype_list", "");
		JSONObject jsonObject = null;
		// idtype_list must be a JSON object string. When it doesn't parse, options is never set.
		try {
			jsonObject = new JSONObject(idtypeList);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (jsonObject != null) {
			HashMap hashMap = new HashMap();
			// Each key of idtype_list is mapped to its value as text, so numeric values become
			// strings.
			Iterator iterator = jsonObject.keys();
			while (iterator.hasNext()) {
				Object key = iterator.next();
				Object value = jsonObject.optString((String) key, "");
				hashMap.put(key, value);
			}
			bankItem.options = hashMap;
		}
		String cardlength = data.optString("cardlength", "");
		// Keyed by the number read in doInBackground, so a later query for the same number on this
		// instance is answered from this text.
		cardInfoCache.put(currentCardNo, data.toString());
		onBankItem(bankItem, currentCardNo, cardlength);
	}

	@Override
	public void showError(JSONObject data, String ret_code, String ret_msg) {
		if (ret_code.equals("999998")) {
			if (payRequest != null) {
				payRequest.payResult = new PayResult(
						"{'ret_code':'1002','ret_msg':'支付服务超时，请重新支付'}");
			}
		} else if (ret_code.equals("601503")) {
			ResourceHelper.showMessage(context, ret_code + ":" + ret_msg);
		} else {
			onQueryError();
		}
	}

	@Override
	public void onPostExecute(JSONObject data) {
		// Every reply, error or not, goes to onResponse first.
		if (data != null) {
			onResponse(data);
		}
		// super runs PaymentTask's token refresh, then DialogTask's dispatch to onSuccess or
		// showError.
		super.onPostExecute(data);
	}

	protected void onResponse(JSONObject data) {
	}

	public abstract void onBankItem(BankItem item, String no, String cardlength);
	public abstract void onQueryError();
	public CardNoQueryTask(Context context, PayData payData) {
		super(context, payData);
	}

	public CardNoQueryTask(Context context, PayData payData, String msg) {
		super(context, payData, msg);
	}

	@Override
	protected final Object doInBackground(Object... params) {
		// execute must get a String[] with the card number first and the query flag second; the
		// flag is read only when no cached reply is used.
		String[] data = (String[]) params;
		return queryCardInfo(data);
	}

	private JSONObject queryCardInfo(String[] args) {
		currentCardNo = args[0];
		JSONObject jsonobject = null;
		String cardInfo = null;

		if (cardInfoCache.get(currentCardNo) != null) {
			cardInfo = (String) cardInfoCache.get(currentCardNo);
		} else {
			cardInfo = "";
		}

		// a cached answer for this card number is returned without a request
		if (!TextUtils.isEmpty(cardInfo)) {
			jsonobject = null;
			try {
				jsonobject = new JSONObject(cardInfo);
				// Blanking the token stops PaymentTask from overwriting cardData.token with the
				// old token stored in the cached reply, because an empty token is ignored.
				jsonobject.put("token", "");
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			if (jsonobject != null) {
				return jsonobject;
			}
		}

		String str_QueryFlag = args[1];
		CardData card = payRequest.cardData;
		BankCardData bcardData = payRequest.bankCardData;
		jsonobject = RequestHelper.buildDeviceParams(context, bcardData);
		try {
			jsonobject.put("user_id", bcardData.userId);
			jsonobject.put("oid_userno", card.oidUserNo);
			jsonobject.put("user_login", card.userLogin);
			jsonobject.put("token", card.token);
			jsonobject.put("cardno", currentCardNo);
			jsonobject.put("flag_query", str_QueryFlag);
		} catch (JSONException e) {
		}

		jsonobject = RequestHelper.sendRequest(jsonobject, bcardData,
				TransCode.TRANS_CARDNO_CHECK);
		return jsonobject;
	}

	/**
	 * Written on the worker thread in queryCardInfo and read on the handler thread in onSuccess.
	 */
	public String currentCardNo = "";

	/**
	 * Maps card number to reply JSON text; it belongs to this instance and only onSuccess fills
	 * it.
	 */
	private Map cardInfoCache = new HashMap();
}
