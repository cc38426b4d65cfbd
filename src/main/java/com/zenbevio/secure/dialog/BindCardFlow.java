/*
 * Runs the SMS verification dialog for binding a card. show builds an ActionDialog once, wires the
 * resend and confirm buttons, and requests a code only when the resend timer has finished.
 * requestSmsCode starts BindCardAddPayRequest with the current payStatus. The confirm button
 * starts BindCardResultCallback with the typed code. Those tasks and their verifier callbacks
 * write back into the package-private fields addPayRequest, payStatus and retryFlow. dismiss
 * closes the dialog and resets the timer.
 */
package com.zenbevio.secure.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenbevio.secure.form.DialogConfirmButton;
import com.zenbevio.secure.form.DialogLayout;
import com.zenbevio.secure.form.ResourceIds;
import com.zenbevio.secure.form.Strings;
import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.PayData;
import com.zenbevio.secure.res.ResourceHelper;
import com.zenbevio.secure.widget.CountdownListener;
import com.zenbevio.secure.widget.ResendTimer;
import com.zenbevio.secure.widget.SmsCodeEditText;
import com.zenbevio.secure.widget.TimerManager;

import java.util.Locale;

public final class BindCardFlow {

	PayData payOrder;
	BankCard card;
	/**
	 * Falls back to payOrder.cardData.token when the constructor receives a null or empty token.
	 */
	String userToken;
	String idCardNo;

	Context context = null;
	private ActionDialog dialog = null;
	Button sendButton;
	SmsCodeEditText bankCardView;
	private TextView maskedPhoneText;
	/**
	 * Assigned on every show and null before the first one, which is why dismiss checks it.
	 */
	TimerManager countdownTimer;

	CardVerifier addPayRequest;
	/**
	 * Holds "0" or "1". The verifier callbacks write it, and each SMS code request sends it as the
	 * fourth parameter.
	 */
	String payStatus = "0";
	/**
	 * The retry dialog opened by BindCardResultCallback or BindCardPayCallback. A previous one
	 * that is still showing is dismissed before it is replaced.
	 */
	RetryCardFlow retryFlow = null;
	/**
	 * Created once in the constructor, so every show registers the same listener with the timer.
	 */
	CountdownListener countdownListener;

	public BindCardFlow(Context context, PayData payOrder, BankCard card, String userToken,
                        String idCardNo) {

		countdownListener = new BindCardCountdownListener(this);
		this.context = context;
		this.payOrder = payOrder;
		this.card = card;
		if (!TextUtils.isEmpty(userToken)) {
			this.userToken = userToken;
		} else {
			this.userToken = payOrder.cardData.token;
		}
		this.idCardNo = idCardNo;
	}

	public final void show() {
		// Views and buttons are built only on the first show. Later calls reuse the same dialog.
		if (dialog == null) {
			dialog = new ActionDialog(context);

			View contentView = new DialogLayout(context);

			bankCardView = (SmsCodeEditText) contentView.findViewById(ResourceIds.SMS_CODE_INPUT);
			bankCardView.setKeywords(ResourceHelper.getBankKeyword(card.bankCode),payOrder.orderInfo.keywords);
			sendButton = (Button) contentView.findViewById(ResourceIds.SEND_SMS_BUTTON);

			maskedPhoneText = (TextView) contentView.findViewById(ResourceIds.PHONE_HINT_TEXT);
			String masked = card.phone;
			// hide the middle digits of the phone number
			if (!ResourceHelper.isEmpty(masked)
					&& masked.length() >= 11) {
				// For example, "12345678901" becomes "123****8901". Null, empty or shorter numbers
				// are shown unchanged.
				masked = new StringBuilder(masked.substring(0, 3)).append("****").append(
						masked.substring(7)).toString();
			}
			maskedPhoneText.setText(String.format(Locale.getDefault(), Strings.PHONE_HINT_FORMAT, masked));

			dialog.addButton(new BindCardSubmitListener(this), Strings.CONFIRM, new DialogConfirmButton(
					context));

			sendButton.setOnClickListener(new BindCardResendListener(this));

			dialog.layoutButtons();

			// A payType of "2" selects the alternate tip text. payType must be non-null here.
			if(payOrder.orderInfo.payType.equals("2")){
				dialog.setMessage(Strings.VERIFY_TIP_TYPE_2);
			}else{
				dialog.setMessage(Strings.VERIFY_TIP);
			}
			dialog.clearMessageIcon();

			// The close icon opens the PayIntro screen through PayIntroClickListener.
			dialog.setCloseIcon(ResourceHelper.getDrawable(context, 300114), new PayIntroClickListener(this));

			dialog.addContent(contentView);
		}

		// The callback is registered again on every show, so the timer's ticks update this flow's
		// send button.
		countdownTimer = TimerManager.getInstance(3);
		countdownTimer.setCallback(countdownListener);

		// A code is requested only when the countdown is not running, so reopening the dialog
		// mid-countdown sends nothing.
		if (ResendTimer.isFinished(countdownTimer.timer)) {
			requestSmsCode();
		}
		dialog.show();
	}

	/**
	 * Called from show and from the resend button. The empty third parameter is the SMS code slot,
	 * which only the submit path fills.
	 */
	final void requestSmsCode() {
		new BindCardAddPayRequest(this, context, payOrder,
				ResourceHelper.resolveCard(card, payOrder)).execute(new String[]{userToken, idCardNo, "",
				payStatus});
		// The countdown starts as soon as the task is launched, not when the server answers.
		countdownTimer.timer.startCountdown();
	}

	public final void dismiss() {
		ResourceHelper.dismissDialog(dialog);
		// countdownTimer is null if show never ran.
		if (countdownTimer != null) {
			countdownTimer.resetTimer();
		}
	}

	public final boolean isShowing() {
		// Returns false before the first show, when no dialog exists yet.
		return dialog != null ? dialog.isShowing() : false;
	}

}
