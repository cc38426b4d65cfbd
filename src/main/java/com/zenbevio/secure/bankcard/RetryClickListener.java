package com.zenbevio.secure.bankcard;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
	
	final PayFailurePage page;

	/**
	 * Title back stores the failure result in the session, as the back key does.
	 */
	@Override
	public final void onClick(View v) {
		page.request.payResult = page.failureResult;
	}

	RetryClickListener(PayFailurePage page) {
		this.page = page;
	}
}
