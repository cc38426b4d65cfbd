/*
 * The countdown callback for RetryCardFlow's send button. Each tick disables the button and shows
 * the seconds left. When the countdown ends, the button is enabled again with the label "获取".
 */
package com.zenbevio.secure.dialog;

import com.zenbevio.secure.form.Strings;
import com.zenbevio.secure.widget.CountdownListener;

import java.util.Locale;

/**
 *
 *         更新获取验证码按钮计时器倒数回调
 */
final class RetryCardCountdownListener implements CountdownListener {
	final RetryCardFlow owner;

	@Override
	public final void onTick(long millisUntilFinished) {
		owner.sendButton.setEnabled(false);
		// Integer division truncates, so 30500 ms shows as 30.
		owner.sendButton.setText(String.format(Locale.getDefault(), Strings.COUNTDOWN_FORMAT, millisUntilFinished
				/ 1000));
	}

	@Override
	public final void onFinish() {
		owner.sendButton.setEnabled(true);
		owner.sendButton.setText("获取");
	}

	RetryCardCountdownListener(RetryCardFlow retrycardflow) {
		owner = retrycardflow;
	}

}
