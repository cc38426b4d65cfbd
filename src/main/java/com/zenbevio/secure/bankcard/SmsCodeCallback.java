/*
 * Finishes SMS code verification for the auth SMS page. Only success is overridden: after the base
 * task's handling, the page's activity ends with RESULT_OK.
 */
package com.zenbevio.secure.bankcard;

import android.app.Activity;
import android.content.Context;

import com.zenbevio.secure.model.PayData;
import com.zenbevio.secure.task.SmsVerifyTask;

import org.json.JSONObject;

final class SmsCodeCallback extends SmsVerifyTask {

	final PayAuthSmsPage page;

	SmsCodeCallback(PayAuthSmsPage page, Context activity, PayData request, String message) {
		super(activity, request, message);
		this.page = page;
	}

	@Override
	public final void onSuccess(JSONObject statusCode) {
		super.onSuccess(statusCode);
		page.activity.setResult(Activity.RESULT_OK);
		page.activity.finish();
	}
}
