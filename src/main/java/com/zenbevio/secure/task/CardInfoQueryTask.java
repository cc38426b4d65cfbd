/*
 * Sends the order's card number, with device, user, partner and pay_param, as TRANS_CARD_INFO. On
 * success it maps the reply into a CardInfo and hands it to onCardInfo, which subclasses override.
 * A JSONException while building the request is swallowed, and the request still goes out.
 */
package com.zenbevio.secure.task;

import android.content.Context;

import com.zenbevio.secure.model.BankCardData;
import com.zenbevio.secure.model.CardInfo;
import com.zenbevio.secure.net.RequestHelper;
import com.zenbevio.secure.pay.PaymentTask;
import com.zenbevio.secure.pay.TransCode;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the card a quick sign starts from: the order's card number with its bank, type and the
 * 7-char flags of the fields the bank asks for.
 */
public abstract class CardInfoQueryTask extends PaymentTask {
	final BankCardData bankCardData;

	public CardInfoQueryTask(Context context, BankCardData bankCardData, String message) {
		super(context, null, message);
		this.bankCardData = bankCardData;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		JSONObject jsonobject = RequestHelper.buildDeviceParams(context, bankCardData);
		try {
			jsonobject.put("user_id", bankCardData.userId);
			jsonobject.put("oid_partner", bankCardData.oidPartner);
			jsonobject.put("card_no", bankCardData.cardNumber);
			jsonobject.put("pay_param", bankCardData.payParam);
		} catch (JSONException e) {
		}
		return RequestHelper.sendRequest(jsonobject, bankCardData, TransCode.TRANS_CARD_INFO);
	}

	@Override
	public final void onSuccess(JSONObject data) {
		CardInfo cardInfo = new CardInfo();
		cardInfo.bankCode = data.optString("bank_code", "");
		cardInfo.bankName = data.optString("bank_name", "");
		cardInfo.cardNo = data.optString("card_no", "");
		// card_title falls back to the bank name read just above when the reply has none.
		cardInfo.cardTitle = data.optString("card_title", cardInfo.bankName);
		cardInfo.cardType = data.optString("card_type", "");
		cardInfo.contactInfo = data.optString("contact_info", "");
		// bank_para is stored as the raw string; it is not split into single flags here.
		cardInfo.flags = data.optString("bank_para", "");
		JSONObject detail = data.optJSONObject("card_detail");
		// cardDetail is set only when card_detail is an object. Each value is read with optString,
		// so a nested value becomes its text form.
		if (detail != null) {
			HashMap map = new HashMap();
			Iterator it = detail.keys();
			while (it.hasNext()) {
				String key = (String) it.next();
				map.put(key, detail.optString(key, ""));
			}
			cardInfo.cardDetail = map;
		}
		onCardInfo(cardInfo);
	}

	/**
	 * Does nothing by default.
	 */
	public void onCardInfo(CardInfo cardInfo) {
	}
}
