/*
 * Shows the text of JavaScript alert() calls from the bank web page as toasts. The default
 * WebChromeClient handling still runs.
 */
package com.zenbevio.secure.bankcard;

import android.text.TextUtils;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.zenbevio.secure.res.ResourceHelper;

final class AlertChromeClient extends WebChromeClient {

	final BankWebPage activity;

	@Override
	public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
		// Null or empty alert text is skipped, so no blank toast appears.
		if (!TextUtils.isEmpty(message))
			ResourceHelper.showToast(activity.activity, message);
		return super.onJsAlert(view, url, message, result);
	}

	AlertChromeClient(BankWebPage activity) {
		this.activity = activity;
	}
}
