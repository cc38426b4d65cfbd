/*
 * Click handler that closes the card pay page's alert dialog and then restarts its secure keyboard
 * timer.
 */
package com.zenbevio.secure.bankcard;

import android.view.View;

import com.zenbevio.secure.res.ResourceHelper;

final class BackClickListener implements View.OnClickListener {
	final CardPayPage host;

	@Override
	public final void onClick(View v) {
		ResourceHelper.dismissDialog(host.alertDialog);
		host.secureKeyboard.resetTimer();
	}

	BackClickListener(CardPayPage page) {
		host = page;
	}
}
