/*
 * Screen where the user confirms a payment-auth SMS code for one bank card. init picks the card:
 * the selected card, or in payMode "1" the last listed card. It then shows a masked phone hint,
 * wires the buttons and attaches the timer's countdown. A code is sent at once if no countdown is
 * running. Sending and confirming both pass the card's mobile number and the last four card-number
 * characters to a background task, and SmsCodeCallback finishes the activity with RESULT_OK on
 * success.
 */
package com.zenbevio.secure.bankcard;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.CardData;
import com.zenbevio.secure.model.PayData;
import com.zenbevio.secure.task.SendSmsTask;
import com.zenbevio.secure.form.ResourceIds;
import com.zenbevio.secure.ui.SmsVerifyLayout;
import com.zenbevio.secure.form.Strings;
import com.zenbevio.secure.res.PayDataRegistry;
import com.zenbevio.secure.res.ResourceHelper;
import com.zenbevio.secure.widget.CountdownListener;
import com.zenbevio.secure.widget.ResendTimer;
import com.zenbevio.secure.widget.SmsCodeEditText;
import com.zenbevio.secure.widget.TimerManager;

import java.util.List;
import java.util.Locale;

public final class PayAuthSmsPage extends PageBase implements View.OnClickListener {

	private PayData request;
	private TimerManager countdown;
	private List cards;
	/**
	 * The countdown listener is created with the page and attached to the timer in init.
	 */
	private CountdownListener countdownListener = new PayAuthSmsCountdownListener(this);

	private BankCard bankCard;
	private SmsCodeEditText codeInput;
	/**
	 * Package-visible so PayAuthSmsCodeWatcher can enable or disable it.
	 */
	Button confirmButton;
	private TextView cardHint;
	/**
	 * Package-visible so PayAuthSmsCountdownListener can update its state and label.
	 */
	Button getCodeButton;

	@Override
	public final void onResume() {
	}

	@Override
	public final void init() {
		setContentLayout(new SmsVerifyLayout(activity));
		request = PayDataRegistry.getPayData(activity.payDataKey);
		CardData family = request.cardData;
		if (family != null) {
			bankCard = family.selectedCard;
		}

		// The fallback applies only to payMode "1"; in other modes bankCard can stay null, which
		// leaves the hint empty and makes sending and confirming do nothing.
		if (bankCard == null) {
			if (request.orderInfo.payMode.equals("1")) {
				cards = request.cardData.cards;
				bankCard = (BankCard) cards.get(cards.size() - 1);
			}
		}

		confirmButton = (Button) findView(ResourceIds.smsConfirmButton);
		codeInput = (SmsCodeEditText) findView(ResourceIds.smsCodeEdit);
		getCodeButton = (Button) findView(ResourceIds.smsSendButton);
		cardHint = (TextView) findView(ResourceIds.smsPhoneText);

		String fragment2 = "";
		if (bankCard != null) {
			String fragment1 = bankCard.mobile;
			// mask the middle digits of the phone number
			if ((!ResourceHelper.isEmpty(fragment1)) && fragment1.length() >= 11) {
				// Example: "12345678901" becomes "123****8901"; numbers shorter than 11 characters
				// are shown unmasked.
				fragment1 = new StringBuilder(String.valueOf(fragment1.substring(0, 3))).append("****")
					.append(fragment1.substring(7)).toString();
			}
			fragment2 = String.format(Locale.getDefault(), Strings.smsPhoneHint,
				fragment1);
		}
		cardHint.setText(Html.fromHtml(fragment2));

		confirmButton.setOnClickListener(this);
		codeInput.addTextChangedListener(new PayAuthSmsCodeWatcher(this));

		getCodeButton.setOnClickListener(this);

		countdown = TimerManager.getInstance(2);
		countdown.setCallback(countdownListener);
		// A code is sent automatically only when the timer reports its countdown finished.
		if (ResendTimer.isFinished(countdown.timer)) {
			sendSmsCode();
		}
	}

	private void sendSmsCode() {
		if (bankCard == null) {
			return;
		}
		// The countdown starts before the task runs, whatever the task's outcome.
		countdown.timer.startCountdown();
		String restId = bankCard.cardNo;
		// Only the last four characters are sent: "1234567890" gives "7890", and a number of four
		// or fewer characters is sent whole.
		if (restId.length() > 4) {
			restId = restId.substring(restId.length() - 4);
		}
		new SendSmsTask(activity, request).execute(new String[]{bankCard.mobile, restId, "find_signs"});
	}

	@Override
	public final void onDestroy() {
		// The callback is cleared so the timer no longer holds this page's listener.
		if (countdown != null) {
			countdown.setCallback(null);
		}
	}

	@Override
	public final void onPause() {
	}

	@Override
	public final boolean onKeyDown(int keyCode) {
		return false;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public final void onClick(View v) {
		// Dispatch by view id: confirm submits the entered code, and the get-code button requests
		// a new code.
		int resourceId = v.getId();
		if (resourceId == ResourceIds.smsConfirmButton) {
			if (bankCard == null) {
				return;
			}
			// Spaces in the code field are stripped before submission, matching the watcher's
			// six-character check.
			String smsCode = codeInput.getText().toString().replaceAll(" ", "");
			String restId = bankCard.cardNo;
			if (restId.length() > 4) {
				restId = restId.substring(restId.length() - 4);
			}
			SmsCodeCallback callback = new SmsCodeCallback(this, activity, request, Strings.submittingTip);
			callback.execute(new String[]{bankCard.mobile, restId, smsCode});
		} else if (resourceId == ResourceIds.smsSendButton) {
			sendSmsCode();
		}
	}
}
