/*
 * Builds and sends a bank-card payment request, then turns the server reply into payment
 * callbacks. execute runs doInBackground on a worker thread. That step reads user and device data
 * from payRequest and card details from bankCard, adds the four caller strings and posts the
 * request. The reply comes back through PaymentTask, which refreshes the token, and then
 * DialogTask, which sends code 000000 to onSuccess and other codes to showError. Both of those map
 * the reply into a PayResult for the abstract onPay callbacks.
 */
package com.zenbevio.secure.pay;

import android.content.Context;

import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.BankCardData;
import com.zenbevio.secure.model.CardData;
import com.zenbevio.secure.model.PayData;
import com.zenbevio.secure.model.PayResult;
import com.zenbevio.secure.net.RequestHelper;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BankCardPayTask extends PaymentTask {

	@Override
	protected final Object doInBackground(Object... params) {
		// The cast needs the varargs array itself to be a String[], so callers must pass execute a
		// String[] rather than loose strings, and it must hold at least four entries.
		String[] data = (String[]) params;
		return buildSignPayRequest(data);
	}

	public abstract void onPayCancel();

	public abstract void onPayResult(PayResult result);

	public abstract void onPayFailed(PayResult result, String code);

	public abstract void onPaySms(JSONObject msg);

	private JSONObject buildSignPayRequest(String[] args) {
		// Entries are read by position: password type, payment password, verification code, then
		// the add-info flag.
		String type_passwd = args[0];
		String pay_passwd = args[1];
		String verify_code = args[2];
		String flag_addinfo = args[3];

		CardData card = payRequest.cardData;
		BankCardData bcardData = payRequest.bankCardData;
		JSONObject jsonobject = RequestHelper.buildDeviceParams(context,
				bcardData);
		// A JSONException here is swallowed, and the request is still sent with whichever fields
		// were set before it.
		try {
			jsonobject.put("user_id", bcardData.userId);
			jsonobject.put("oid_userno", card.oidUserNo);
			jsonobject.put("user_login", card.userLogin);
			jsonobject.put("token", card.token);

			// pay_type depends on payMode and on whether cardType is "0". For example, payMode "1"
			// with card type "0" gives "D", and any other card type gives "E"; a payMode outside
			// "0" to "3" leaves type null.
			String type = null;
			if (bcardData.payMode.equals("0")) {
				type = bankCard.cardType.equals("0") ? "2" : "3";
			} else if (bcardData.payMode.equals("1")) {
				type = bankCard.cardType.equals("0") ? "D" : "E";
			} else if (bcardData.payMode.equals("2")) {
				type = bankCard.cardType.equals("0") ? "G" : "F";
			} else if (bcardData.payMode.equals("3")) {
				type = bankCard.cardType.equals("0") ? "L" : "M";
			}
			jsonobject.put("pay_type", type);
			jsonobject.put("cardno", bankCard.cardNo);
			jsonobject.put("bankcode", bankCard.bankCode);
			jsonobject.put("cust_name", "");
			jsonobject.put("acctname", bankCard.acctName);
			jsonobject.put("bind_mob", bankCard.bindMobile);
			jsonobject.put("validate", bankCard.validDate);
			jsonobject.put("cvv2", bankCard.cvv2);
			jsonobject.put("idtype", bcardData.idType);
			jsonobject.put("idno", bankCard.idNo);
			jsonobject.put("agreementno", bankCard.agreementNo);
			jsonobject.put("flag_wcard", "1");

			jsonobject.put("type_passwd", type_passwd);
			jsonobject.put("pay_passwd", pay_passwd);
			jsonobject.put("verify_code", verify_code);
			jsonobject.put("flag_addinfo", flag_addinfo);
			// This second put replaces the idtype taken from bcardData with the card's own idType,
			// since a JSONObject keeps one value per key.
			jsonobject.put("idtype", bankCard.idType);

		} catch (JSONException e) {
		}

		JSONObject result = RequestHelper.sendRequest(jsonobject, bcardData,
				TransCode.TRANS_BANKCARD_SIGN_PAY);
		return result;
	}

	public BankCardPayTask(Context context, PayData payData, BankCard bankCard) {
		super(context, payData);
		this.bankCard = bankCard;
	}

	public BankCardPayTask(Context context, PayData payData, BankCard bankCard,
			String msg) {
		super(context, payData, msg);
		this.bankCard = bankCard;
	}

	/**
	 * Card whose details fill the request; every constructor sets it.
	 */
	BankCard bankCard;

	/**
	 * When true, codes starting with 7003 or 99999 skip the base error handling and go through the
	 * same suffix mapping as other codes.
	 */
	private boolean overrideErrors = false;

	/**
	 * The byte argument only selects this constructor; its value is not read.
	 */
	public BankCardPayTask(Context context, PayData payData, BankCard bankCard,
			String msg, byte b) {
		super(context, payData, msg);
		this.bankCard = bankCard;
		overrideErrors = true;
	}

	/**
	 * Starts from a success template and copies the order fields from the reply, using "" for any
	 * that are missing; partner_sign and partner_sign_type are renamed to sign and sign_type. A
	 * JSONException is only printed, and onPayResult is then not called.
	 */
	@Override
	public final void onSuccess(JSONObject data) {
		try {
			JSONObject jsonData = new JSONObject(
					"{'ret_code':'0000','ret_msg':'交易成功!'}");
			jsonData.put("dt_order", data.optString("dt_order", ""));
			jsonData.put("info_order", data.optString("info_order", ""));
			jsonData.put("money_order", data.optString("money_order", ""));
			jsonData.put("no_order", data.optString("no_order", ""));
			jsonData.put("oid_partner", data.optString("oid_partner", ""));
			jsonData.put("result_pay", data.optString("result_pay", ""));
			jsonData.put("settle_date", data.optString("settle_date", ""));
			jsonData.put("sign", data.optString("partner_sign", ""));
			jsonData.put("sign_type", data.optString("partner_sign_type", ""));
			jsonData.put("oid_paybill", data.optString("oid_paybill", ""));
			jsonData.put("agreementno", data.optString("agreementno", ""));
			onPayResult(new PayResult(jsonData.toString()));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The 7003 and 99999 prefixes are checked first. Without overrideErrors, timeout code 999998
	 * reaches PaymentTask, which stores the timeout PayResult, and 700312 or 700314 make
	 * PaymentTask keep the reply itself. Every other code is matched by its ending, so a code
	 * ending in 888888 cancels and one ending in 777777 asks for an SMS step.
	 */
	@Override
	public void showError(JSONObject data, String ret_code, String ret_msg) {
		if ((ret_code.startsWith("7003") || ret_code.startsWith("99999"))
				&& !overrideErrors) {
			String str = data.optString("binary_help", "");
			// onSecureHint runs only when binary_help contains a "1" anywhere, and the base error
			// handling follows either way.
			if (str.indexOf("1") >= 0)
				onSecureHint(data);
			super.showError(data, ret_code, ret_msg);
		} else {
			if (ret_code.endsWith("888888")) {
				onPayCancel();
			} else if (ret_code.endsWith("777777")) {
				onPaySms(data);
			} else if (ret_code.endsWith("032008") || ret_code.endsWith("012005")) {
				// Codes ending in 032008 or 012005 are reported as failures with ret_code 2008 and
				// result_pay forced to PROCESSING, while the server's own code is passed as
				// onPayFailed's second argument.
				try {
					JSONObject jsonData = new JSONObject();
					jsonData.put("ret_code", "2008");
					jsonData.put("ret_msg", data.optString("ret_msg", ""));
					jsonData.put("dt_order", data.optString("dt_order", ""));
					jsonData.put("info_order", data.optString("info_order", ""));
					jsonData.put("money_order",
							data.optString("money_order", ""));
					jsonData.put("no_order", data.optString("no_order", ""));
					jsonData.put("oid_partner",
							data.optString("oid_partner", ""));
					jsonData.put("result_pay", "PROCESSING");
					jsonData.put("settle_date",
							data.optString("settle_date", ""));
					jsonData.put("sign", data.optString("partner_sign", ""));
					jsonData.put("sign_type",
							data.optString("partner_sign_type", ""));
					jsonData.put("info_order",
							data.optString("info_order", ""));
					jsonData.put("oid_paybill",
							data.optString("oid_paybill", ""));

					onPayFailed(new PayResult(jsonData.toString()),
							data.optString("ret_code", ""));
					return;
				} catch (JSONException e) {
					e.printStackTrace();
				}

			} else {
				// Any other code starts from the 1005 template, whose message is then replaced by
				// the server's ret_msg, or by "" when that is absent.
				try {
					JSONObject jsonData = new JSONObject(
							"{'ret_code':'1005','ret_msg':'支付处理失败!'}");
					jsonData.put("ret_msg", data.optString("ret_msg", ""));
					jsonData.put("dt_order", data.optString("dt_order", ""));
					jsonData.put("info_order", data.optString("info_order", ""));
					jsonData.put("money_order",
							data.optString("money_order", ""));
					jsonData.put("no_order", data.optString("no_order", ""));
					jsonData.put("oid_partner",
							data.optString("oid_partner", ""));
					jsonData.put("result_pay", data.optString("result_pay", ""));
					jsonData.put("settle_date",
							data.optString("settle_date", ""));
					jsonData.put("sign", data.optString("partner_sign", ""));
					jsonData.put("sign_type",
							data.optString("partner_sign_type", ""));
					jsonData.put("info_order",
							data.optString("info_order", ""));
					jsonData.put("oid_paybill",
							data.optString("oid_paybill", ""));

					// An exact code of 100000 returns without any callback, so onPayFailed is not
					// reached.
					if (ret_code.equals("100000")) {
						data.optString("type_passwd", "");
						return;
					}
					onPayFailed(new PayResult(jsonData.toString()),
							data.optString("ret_code", ""));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Empty hook for subclasses, called only from the 7003/99999 branch of showError.
	 */
	public void onSecureHint(JSONObject data) {
	}

}
