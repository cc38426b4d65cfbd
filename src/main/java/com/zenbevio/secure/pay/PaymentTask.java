/*
 * Ties a task to a PayData and handles fields common to payment replies. A non-empty token in any
 * reply replaces cardData.token before dispatch, and two kinds of error code set payResult instead
 * of showing a message.
 */
package com.zenbevio.secure.pay;

import android.content.Context;
import android.text.TextUtils;

import com.zenbevio.secure.model.PayData;
import com.zenbevio.secure.model.PayResult;

import org.json.JSONObject;

public abstract class PaymentTask extends DialogTask {
	@Override
	public void onPostExecute(JSONObject data) {
		if (data != null) {
			String token = data.optString("token", "");
			if (!TextUtils.isEmpty(token)) {
				if (payRequest != null && payRequest.cardData != null)
					payRequest.cardData.token = token;
			}
		}
		super.onPostExecute(data);
	}

	@Override
	public void showError(JSONObject data, String ret_code, String ret_msg) {
		// 999998 sets the timeout result, 700312 and 700314 keep the whole reply as payResult, and
		// any other code falls back to DialogTask's message.
		if (ret_code.equals("999998")) {
			if (payRequest != null) {
				payRequest.payResult = new PayResult(
						"{'ret_code':'1002','ret_msg':'支付服务超时，请重新支付'}");
			}
		} else if ("700312".equals(ret_code) || "700314".equals(ret_code)) {
			payRequest.payResult = new PayResult(data.toString());
		} else {
			super.showError(data, ret_code, ret_msg);
		}
	}

	public PayData payRequest;

	public PaymentTask(Context context, PayData data) {
		super(context);
		this.payRequest = data;
	}

	
	public PaymentTask(Context context, PayData data, String hint) {
		super(context, hint);
		this.payRequest = data;
	}

}
