/*
 * Network-task callback for the card pay page's sign-code request. On success with a non-empty
 * sign code, it copies selected response fields into a new JSON object and stores it as the
 * session's PayResult. On error it either applies help icons or shows the page's error dialog.
 */
package com.zenbevio.secure.bankcard;

import android.content.Context;

import com.zenbevio.secure.model.BankItem;
import com.zenbevio.secure.model.PayData;
import com.zenbevio.secure.model.PayResult;
import com.zenbevio.secure.pay.NetworkTask;

import org.json.JSONException;
import org.json.JSONObject;

final class SignCodeResultHandler extends NetworkTask {
	final CardPayPage host;
	/** The sign code. */
	private final String signCode;
	
	@Override
	public final void onSuccess(JSONObject result) {

		// An empty sign code leaves the session result untouched. partner_sign_type and
		// partner_sign are renamed to sign_type and sign, and missing fields become empty strings.
		if (signCode.length() > 0) {
			JSONObject obj = new JSONObject();
			try {
				obj.put("ret_code", result.optString("ret_code", ""));
				obj.put("ret_msg", result.optString("ret_msg", ""));
				obj.put("sign_type", result.optString("partner_sign_type", ""));
				obj.put("sign", result.optString("partner_sign", ""));
				obj.put("oid_partner", result.optString("oid_partner", ""));
				obj.put("user_id", result.optString("user_id", ""));
				obj.put("result_sign", result.optString("result_sign", ""));
				obj.put("no_agree", result.optString("no_agree", ""));

			} catch (JSONException e) {
				e.printStackTrace();
			}
			payData.payResult = new PayResult(obj.toString());
		}
	}

	SignCodeResultHandler(CardPayPage page, Context context, PayData payData, String message,
			BankItem bankItem, String code) {
		super(context, payData, message, bankItem);
		host = page;
		signCode = code;
	}

	@Override
	public final void showError(JSONObject jResult, String retCode,
			String retMsg) {
		// Codes ending in 888888 show nothing; otherwise a binary_help containing 1 shows help
		// icons instead of the error dialog.
		if (!retCode.endsWith("888888")) {
			if(jResult.optString("binary_help", "").indexOf("1") >= 0){
				onSecureHint(jResult);
			}else{
				host.showErrorDialog(jResult);
			}
		}
	};
	
	@Override
	public final void onSecureHint(JSONObject jResult) {
		host.applyHelpIcons(jResult.optString("binary_help", ""));
	}
}
