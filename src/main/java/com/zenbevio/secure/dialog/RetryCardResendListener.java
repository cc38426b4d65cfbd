/*
 * Handles the resend button by asking the owning RetryCardFlow for a new SMS code, which also
 * restarts its countdown.
 */
package com.zenbevio.secure.dialog;

import android.view.View;

/**
 *
 *         重发短信验证码
 */
final class RetryCardResendListener implements View.OnClickListener {

	final RetryCardFlow owner;

	@Override
	public final void onClick(View view) {
		owner.requestSmsCode();
	}

	RetryCardResendListener(RetryCardFlow retrycardflow) {
		owner = retrycardflow;
	}

}
