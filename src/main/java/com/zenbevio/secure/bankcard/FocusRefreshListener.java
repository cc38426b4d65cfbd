package com.zenbevio.secure.bankcard;

import android.view.View;

final class FocusRefreshListener implements View.OnFocusChangeListener {
	final CardPayPage host;

	/* (non-Javadoc)
	 * @see android.view.View.OnFocusChangeListener#onFocusChange(android.view.View, boolean)
	 */
	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		// Gaining focus opens the expiry picker.
		if (hasFocus) {
			host.showExpiryPicker();
		}
	}

	FocusRefreshListener(CardPayPage page) {
		host = page;
	}
}
