/*
 * Handles the failure page's title back view by copying the page's failure result into the
 * request's pay result.
 */
package com.zenbevio.secure.bankcard;

import android.view.View;

final class FailureBackClickListener implements View.OnClickListener {
	
	final PayFailurePage page;

	@Override
	public final void onClick(View v) {
		page.request.payResult = page.failureResult;
	}

	FailureBackClickListener(PayFailurePage page) {
		this.page = page;
	}
}
