package com.zenbevio.secure;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.model.BankCardData;
import com.zenbevio.secure.model.OrderInfo;
import com.zenbevio.secure.model.PayData;
import com.zenbevio.secure.res.PayDataRegistry;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SDK's entry. pay parses the merchant's order, registers the payment and opens the first
 * page; when the flow ends, the result JSON comes back to the caller's handler as a Message (what
 * as given, obj the JSON text).
 */
public final class SecurePayer {
	public static final String EXTRA_PAY_DATA_KEY = "pay_data_key";

	private static final Map<String, Handler> handlers = new HashMap<String, Handler>();
	private static final Map<String, Integer> whats = new HashMap<String, Integer>();

	/**
	 * Starts a payment. Returns false when the order is not JSON, in which case nothing opens.
	 */
	public boolean pay(String orderJson, Handler handler, int what, Activity caller, boolean testMode) {
		return start(orderJson, handler, what, caller, testMode, false);
	}

	/**
	 * Binds a card without paying (quick sign): the user enters the card on the sign form. The
	 * result JSON carries no_agree and result_sign.
	 */
	public boolean sign(String orderJson, Handler handler, int what, Activity caller, boolean testMode) {
		return start(orderJson, handler, what, caller, testMode, true);
	}

	private boolean start(String orderJson, Handler handler, int what, Activity caller, boolean testMode,
			boolean quickSign) {
		JSONObject order;
		try {
			order = new JSONObject(orderJson);
		} catch (JSONException e) {
			return false;
		}
		BankCardData data = new BankCardData();
		data.oidPartner = order.optString("oid_partner", "");
		data.partnerId = data.oidPartner;
		data.userId = order.optString("user_id", "");
		data.idNumber = order.optString("id_no", "");
		data.idType = "0";
		data.acctName = order.optString("acct_name", "");
		data.holderName = data.acctName;
		data.amount = order.optString("money_order", "");
		data.cardNumber = order.optString("card_no", "");
		data.productName = order.optString("name_goods", "");
		data.payParam = order.toString();
		data.testMode = testMode;
		data.quickSign = quickSign;
		if (quickSign) {
			// "1": the card is entered (or shown, when the order names it) on the sign form
			data.signType = "1";
		}

		OrderInfo orderInfo = new OrderInfo();
		orderInfo.amount = data.amount;
		orderInfo.goodsName = data.productName;
		orderInfo.payMode = data.payMode;

		PayData payData = new PayData();
		payData.bankCardData = data;
		payData.orderInfo = orderInfo;

		String key = UUID.randomUUID().toString();
		synchronized (SecurePayer.class) {
			handlers.put(key, handler);
			whats.put(key, Integer.valueOf(what));
		}
		PayDataRegistry.putPayData(key, payData);

		Intent intent = new Intent(caller, BaseActivity.class);
		intent.putExtra("activity_proxy", "Plugin");
		intent.putExtra(EXTRA_PAY_DATA_KEY, key);
		caller.startActivity(intent);
		return true;
	}

	/**
	 * Ends the payment under key: closes the SDK's pages and hands payResult to the caller.
	 */
	public static void finishPay(String key) {
		PayData payData = PayDataRegistry.getPayData(key);
		Handler handler;
		Integer what;
		synchronized (SecurePayer.class) {
			handler = handlers.remove(key);
			what = whats.remove(key);
		}
		BaseActivity.finishAll();
		if (payData == null || handler == null)
			return;
		PayDataRegistry.removePayData(key);
		handler.obtainMessage(what.intValue(), payData.payResult.toString()).sendToTarget();
	}
}
