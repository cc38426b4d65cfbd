/*
 * Mirrors the resend timer on the SMS page's get-code button. While the timer ticks, the button is
 * disabled and shows the seconds left. When it finishes, the button is re-enabled with a fixed
 * label.
 */
package com.zenbevio.secure.bankcard;

import com.zenbevio.secure.form.Strings;
import com.zenbevio.secure.widget.CountdownListener;

import java.util.Locale;

final class PayAuthSmsCountdownListener implements CountdownListener {

	final PayAuthSmsPage page;

	PayAuthSmsCountdownListener(PayAuthSmsPage page) {
		this.page = page;
	}

	@Override public final void onTick(long millisUntilFinished) {
		page.getCodeButton.setEnabled(false);
		// Integer division truncates, so 59,900 ms left shows as 59 seconds.
		page.getCodeButton.setText(String.format(Locale.getDefault(), Strings.resendCountdown, millisUntilFinished / 1000));
	}

	@Override public final void onFinish() {
		page.getCodeButton.setEnabled(true);
		page.getCodeButton.setText("获取");
	}
}
