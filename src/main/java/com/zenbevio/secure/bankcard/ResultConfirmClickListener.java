/*
 * Click handler that dismisses the page's alert dialog and stores the captured result JSON as the
 * session's PayResult when a session exists. It then restarts the secure keyboard timer.
 */
package com.zenbevio.secure.bankcard;

import android.view.View;

import com.zenbevio.secure.model.PayResult;
import com.zenbevio.secure.res.ResourceHelper;

import org.json.JSONObject;

final class ResultConfirmClickListener implements View.OnClickListener {
	final CardPayPage host;
	private final JSONObject resultJson;

	@Override
	public final void onClick(View v) {
		ResourceHelper.dismissDialog(host.alertDialog);
		if (host.payInfo != null) {
			host.payInfo.payResult = new PayResult(resultJson.toString());
		}
		host.secureKeyboard.resetTimer();
	}

	ResultConfirmClickListener(CardPayPage page, JSONObject result) {
		host = page;
		resultJson = result;
	}
}
