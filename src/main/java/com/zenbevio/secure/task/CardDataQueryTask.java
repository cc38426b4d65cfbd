/*
 * Opens the payment by sending the device parameters plus the order's user, partner and pay_param
 * as TRANS_CARD_DATA. On success the reply's fields, saved cards, banks and pay params are mapped
 * into one CardData. That CardData is passed to onCardData, which subclasses override to act on
 * it. The order object is kept for both building and sending the request.
 */
package com.zenbevio.secure.task;

import android.content.Context;

import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.BankCardData;
import com.zenbevio.secure.model.BankItem;
import com.zenbevio.secure.model.CardData;
import com.zenbevio.secure.net.RequestHelper;
import com.zenbevio.secure.pay.PaymentTask;
import com.zenbevio.secure.pay.TransCode;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opens a payment on the server with the merchant's order and reads the user's card data: the
 * session token, the saved cards (agreement_list) and the banks that can be used (bank_list).
 */
public abstract class CardDataQueryTask extends PaymentTask {
	/**
	 * The merchant's order. Its fields fill the request, and it goes to sendRequest alongside it.
	 */
	final BankCardData bankCardData;

	public CardDataQueryTask(Context context, BankCardData bankCardData, String message) {
		super(context, null, message);
		this.bankCardData = bankCardData;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		JSONObject jsonobject = RequestHelper.buildDeviceParams(context, bankCardData);
		// A JSONException from put is swallowed, so the request is still sent with whatever fields
		// went in.
		try {
			jsonobject.put("user_id", bankCardData.userId);
			jsonobject.put("oid_partner", bankCardData.oidPartner);
			jsonobject.put("pay_param", bankCardData.payParam);
		} catch (JSONException e) {
		}
		return RequestHelper.sendRequest(jsonobject, bankCardData, TransCode.TRANS_CARD_DATA);
	}

	@Override
	public final void onSuccess(JSONObject data) {
		CardData cardData = new CardData();
		// Every missing text field becomes an empty string rather than null.
		cardData.token = data.optString("token", "");
		cardData.oidUserNo = data.optString("oid_userno", "");
		cardData.userLogin = data.optString("user_login", "");
		cardData.bankCode = data.optString("bank_code", "");
		cardData.cardNo = data.optString("card_no", "");
		cardData.idAuthFlag = data.optString("flag_idauth", "");
		cardData.payType = data.optString("pay_type", "");
		cardData.signType = data.optString("sign_type", "");
		cardData.tradeType = data.optString("trade_type", "");
		cardData.requestId = data.optString("request_id", "");
		cardData.servicePhone = data.optString("service_phone", "");
		cardData.contactInfo = data.optString("contact_info", "");
		JSONArray cards = data.optJSONArray("agreement_list");
		// The null check in the loop condition makes a missing agreement_list yield no cards.
		for (int i = 0; cards != null && i < cards.length(); i++) {
			JSONObject item = cards.optJSONObject(i);
			BankCard card = new BankCard();
			card.agreementNo = item.optString("no_agree", "");
			// The agreement number is copied into cardId, bindId and accountKey, so all three
			// names read the same key.
			card.cardId = card.agreementNo;
			card.bindId = card.agreementNo;
			card.accountKey = card.agreementNo;
			card.bankCode = item.optString("bank_code", "");
			card.bankName = item.optString("bank_name", "");
			card.cardNo = item.optString("card_no", "");
			card.cardNumber = card.cardNo;
			card.cardType = item.optString("card_type", "");
			// A missing card_status defaults to "1", so such a card is never taken as the default
			// one.
			card.cardStatus = item.optString("card_status", "1");
			card.quickPay = item.optString("flag_quick", "");
			card.phone = item.optString("bind_mob", "");
			card.mobile = card.phone;
			card.bindMobile = card.phone;
			card.acctName = item.optString("acct_name", "");
			card.idNo = item.optString("id_no", "");
			card.idNumber = card.idNo;
			card.idType = item.optString("id_type", "");
			cardData.cards.add(card);
			// the default card (status "0"), else the first, is the one the checks are about
			if (cardData.currentCard == null || "0".equals(card.cardStatus) && !"0".equals(cardData.currentCard.cardStatus)) {
				cardData.currentCard = card;
				cardData.selectedCard = card;
			}
		}
		JSONArray banks = data.optJSONArray("bank_list");
		// A missing bank_list leaves both bank lists empty.
		for (int i = 0; banks != null && i < banks.length(); i++) {
			JSONObject item = banks.optJSONObject(i);
			BankItem bank = new BankItem();
			bank.bankCode = item.optString("bank_code", "");
			bank.bankName = item.optString("bank_name", "");
			bank.cardType = item.optString("card_type", "");
			bank.fieldFlags = item.optString("bank_para", "");
			// fieldFlags is keyed by bank code joined to card type, so code ABC with type 2 gives
			// key ABC2. A later bank with the same pair overwrites the earlier flags.
			cardData.fieldFlags.put(bank.bankCode + bank.cardType, bank.fieldFlags);
			// gateway banks are the ones paid through the bank's own pages
			if ("1".equals(item.optString("flag_gate", ""))) {
				cardData.gateList.add(bank);
			} else {
				cardData.cardList.add(bank);
			}
		}
		JSONObject payParams = data.optJSONObject("pay_params");
		if (payParams != null) {
			// Each pay_params value is read as a string. When the object is absent, payParams
			// keeps whatever CardData starts with.
			HashMap map = new HashMap();
			Iterator it = payParams.keys();
			while (it.hasNext()) {
				String key = (String) it.next();
				map.put(key, payParams.optString(key, ""));
			}
			cardData.payParams = map;
		}
		onCardData(cardData);
	}

	/**
	 * Does nothing by default; subclasses override it to use the result.
	 */
	public void onCardData(CardData cardData) {
	}
}
