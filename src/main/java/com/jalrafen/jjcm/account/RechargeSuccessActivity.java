/*
 * Recharge result screen whose confirm button counts down and then presses itself.
 * ConfirmCountdownTimer rewrites the button label on each tick and calls performClick when time
 * runs out, so whatever handler is attached to confirmButton runs without user input. onDestroy
 * cancels the timer before the activity is torn down, so no later tick touches the button.
 */
package com.jalrafen.jjcm.account;

import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.TextView;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.base.BaseActionBarActivity;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_recharge_success)
public class RechargeSuccessActivity extends BaseActionBarActivity {

	@ViewById(R.id.str_type)
	TextView strTypeView;
	@ViewById(R.id.amount)
	TextView amountView;
	@ViewById(R.id.details)
	TextView detailsView;
	@ViewById(R.id.confirm)
	Button confirmButton;

	ConfirmCountdownTimer countdownTimer;

	int status = -1;
	String message = "";

	@Override
	protected final void onStackPopped() {
	}

	@Override
	protected final void onStackPushed() {

	}

	@Override
	public void onDestroy() {
		countdownTimer.cancel();
		super.onDestroy();
	}

	/** Counts down 8 seconds on the confirm button, then clicks it. */
	final class ConfirmCountdownTimer extends CountDownTimer {
		public ConfirmCountdownTimer() {
			super(8000, 1000);
		}

		@Override
		public final void onFinish() {
			confirmButton.setText("确定");
			confirmButton.performClick();

		}

		@Override
		public final void onTick(long millisUntilFinished) {
			// Integer division drops the fraction, so with 5300 ms left the label reads "确定 (5)".
			confirmButton.setText("确定 (" + millisUntilFinished / 1000 + ")");
		}
	}
}
