/*
 * Request task that checks a drawn pattern for SignCodeVerifyPage. Success finishes the activity.
 * On error it runs the inherited error handling and then clears the drawing for another try.
 */
package com.zenbevio.secure.bankcard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zenbevio.secure.model.PayData;
import com.zenbevio.secure.task.CheckedRequestTask;

import org.json.JSONObject;

final class SmsVerifyTask extends CheckedRequestTask {

	final SignCodeVerifyPage page;
	/** The encoded pattern string. */
	private final String resultValue;

	SmsVerifyTask(SignCodeVerifyPage verifyPage, Context context, PayData payData, String message,
			String value) {
		super(context, payData, message);
		page = verifyPage;
		resultValue = value;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.zenbevio.secure.task.CheckedRequestTask#onSuccess(org.json.JSONObject)
	 */
	@Override
	public final void onSuccess(JSONObject jObject) {
		// Only VERIFY mode sets RESULT_OK with the encoded pattern attached as an extra; other
		// modes finish without setting a result here.
		if (page.action.equals("VERIFY")) {
			Intent verifyResultIntent = new Intent();
			verifyResultIntent.putExtra("", resultValue);
			page.activity.setResult(Activity.RESULT_OK,
					verifyResultIntent);
		}
		page.activity.finish();
	}

	@Override
	public final void showError(JSONObject jResult, String retCode,
			String retMsg) {
		// The base error handling runs first, then the drawing is cleared.
		super.showError(jResult, retCode, retMsg);
		page.patternView.clearPattern();
	}
}
