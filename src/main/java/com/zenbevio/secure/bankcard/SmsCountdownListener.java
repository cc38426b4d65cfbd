/*
 * Drives the pay button during the SMS resend countdown. Each tick disables it and shows the
 * seconds left. On finish, the page restores the button's enabled state before the resend label is
 * shown.
 */
package com.zenbevio.secure.bankcard;

import com.zenbevio.secure.form.Strings;

import java.util.Locale;

final class SmsCountdownListener implements
		com.zenbevio.secure.widget.CountdownListener {
	final CardPayPage host;

	/* (non-Javadoc)
	 * @see com.zenbevio.secure.widget.CountdownListener#onFinish()
	 */
	@Override
	public final void onFinish() {
		host.updatePayButtonState();
		host.payButton.setText(Strings.resendCode);
	}

	/* (non-Javadoc)
	 * @see com.zenbevio.secure.widget.CountdownListener#onTick(long)
	 */
	@Override
	public final void onTick(long millisLeft) {
		host.payButton.setEnabled(false);
		// Integer division truncates, e.g. 4999 ms shows 4.
		host.payButton.setText(String.format(Locale.getDefault(),
				Strings.countdownFormat, (millisLeft / 1000)));
	}

	SmsCountdownListener(CardPayPage page) {
		host = page;
	}
}
