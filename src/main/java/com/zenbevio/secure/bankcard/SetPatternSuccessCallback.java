/*
 * Request-task callback for saving a new gesture pattern from SignCodeVerifyPage: on success it
 * shows a saved toast, marks the activity RESULT_OK and finishes it.
 */
package com.zenbevio.secure.bankcard;

import android.app.Activity;
import android.content.Context;

import com.zenbevio.secure.model.PayData;
import com.zenbevio.secure.form.Strings;
import com.zenbevio.secure.task.PayRequestTask;
import com.zenbevio.secure.res.ResourceHelper;

import org.json.JSONObject;

final class SetPatternSuccessCallback extends PayRequestTask {
	final SignCodeVerifyPage page;

	SetPatternSuccessCallback(SignCodeVerifyPage verifyPage, Context context, PayData payData,
			String message) {
		super(context, payData, message);
		page = verifyPage;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.zenbevio.secure.task.PayRequestTask#onSuccess(org.json.JSONObject)
	 */
	@Override
	public final void onSuccess(JSONObject jObject) {
		ResourceHelper.showToast(page.activity,
				Strings.patternSaved);
		// The result must be set before finish so the calling activity receives RESULT_OK.
		page.activity.setResult(Activity.RESULT_OK);
		page.activity.finish();
	}
}
