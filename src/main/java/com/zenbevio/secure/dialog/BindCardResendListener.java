/*
 * Handles the resend button by asking the owning BindCardFlow for a new SMS code, which also
 * restarts its countdown.
 */
package com.zenbevio.secure.dialog;

import android.view.View;

/**
 *
 *         重发验证码的单击监听器
 */
final class BindCardResendListener implements View.OnClickListener {

	final BindCardFlow owner;

	@Override
	public final void onClick(View view) {
		owner.requestSmsCode();
	}

	BindCardResendListener(BindCardFlow owner) {
		this.owner = owner;
	}

}
