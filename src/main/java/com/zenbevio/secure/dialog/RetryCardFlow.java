/*
 * Shows the SMS verification dialog that follows a cancelled or verified card submission. It
 * follows BindCardFlow but adds a cancel button, a cancel listener and a blank but visible message
 * icon. show builds the dialog once and requests a code only when the resend timer has finished.
 * requestSmsCode starts RetryCardAddPayRequest, and the confirm button starts
 * RetryCardResultCallback, whose callbacks may replace retryFlow with a new RetryCardFlow. The
 * verifier callbacks set payStatus, and each code request sends it.
 */
package com.zenbevio.secure.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenbevio.secure.form.DialogCancelButton;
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

public final class RetryCardFlow {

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
     * Null until show runs, which is why dismiss checks it.
     */
    private TimerManager countdownTimer;

    CardVerifier addPayRequest;
    /**
     * Holds "0" or "1". RetryCardAddPayCallback and RetryCardPayCallback write it.
     */
    public String payStatus = "0";
    /**
     * The next RetryCardFlow, opened by RetryCardResultCallback or RetryCardPayCallback. A showing
     * one is dismissed before it is replaced.
     */
    RetryCardFlow retryFlow = null;

    /**
     * One listener per flow, registered with the timer again on every show.
     */
    CountdownListener countdownListener;

    public RetryCardFlow(Context context, PayData payOrder, BankCard card, String userToken,
                         String idCardNo) {
        countdownListener = new RetryCardCountdownListener(this);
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
        // Built only on the first show. Repeated calls reuse the same dialog and views.
        if (dialog == null) {
            dialog = new ActionDialog(context);

            View contentView = new DialogLayout(context);

            bankCardView = (SmsCodeEditText) contentView.findViewById(ResourceIds.SMS_CODE_INPUT);
            bankCardView.setKeywords(ResourceHelper.getBankKeyword(card.bankCode),payOrder.orderInfo.keywords);
            sendButton = (Button) contentView.findViewById(ResourceIds.SEND_SMS_BUTTON);
            maskedPhoneText = (TextView) contentView.findViewById(ResourceIds.PHONE_HINT_TEXT);
            // card.phone must be non-null here, because length() is called on it directly.
            String masked = card.phone;
            // hide the middle digits of the phone number
            if (masked.length() >= 11) {
                // For example, "12345678901" becomes "123****8901". Numbers shorter than 11
                // characters are shown unchanged.
                masked = new StringBuilder(masked.substring(0, 3)).append("****").append(
                        masked.substring(7)).toString();
            }
            maskedPhoneText.setText(String.format(Locale.getDefault(), Strings.PHONE_HINT_FORMAT, masked));

            dialog.addButton(new RetryCardCancelPayListener(this), Strings.CANCEL,
                    new DialogCancelButton(context));
            dialog.addButton(new RetryCardSubmitListener(this), Strings.CONFIRM, new DialogConfirmButton(
                    context));

            sendButton.setOnClickListener(new RetryCardResendListener(this));

            dialog.layoutButtons();

            // A payType of "2" selects the alternate tip text.
            if(payOrder.orderInfo.payType.equals("2")){
                dialog.setMessage(Strings.VERIFY_TIP_TYPE_2);
            }else{
                dialog.setMessage(Strings.VERIFY_TIP);
            }
            dialog.clearMessageIcon();
            // After clearMessageIcon, the icon view is looked up again. It gets resource 0, which
            // clears the image, and no click handler, but it stays VISIBLE and keeps its space.
            ImageView messageIcon = (ImageView) dialog.contentView
                    .findViewById(ResourceIds.MESSAGE_ICON);
            // The view is null when the dialog's content has no view with that id.
            if (messageIcon != null) {
                messageIcon.setImageResource(0);
                messageIcon.setOnClickListener(null);
                messageIcon.setVisibility(View.VISIBLE);
            }

            dialog.addContent(contentView);
            // Cancelling the dialog records a user-cancel PayResult on the order.
            dialog.setOnCancelListener(new RetryCardCancelListener(this));
        }

        // The timer is fetched and its callback set on every show, so ticks update this flow's
        // send button.
        countdownTimer = TimerManager.getInstance(3);
        countdownTimer.setCallback(countdownListener);

        // No code is sent while the countdown runs, for example when a callback started it just
        // before creating this flow.
        if (ResendTimer.isFinished(countdownTimer.timer)) {
            requestSmsCode();
        }
        dialog.show();
    }

    /**
     * Called from show and from the resend button. The empty third parameter is the code slot that
     * the submit path fills.
     */
    final void requestSmsCode() {
        new RetryCardAddPayRequest(this, context, payOrder, ResourceHelper.resolveCard(card, payOrder))
                .execute(new String[]{userToken, idCardNo, "", payStatus});

        // The countdown starts as soon as the task is launched, which disables resend right away.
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
        // Returns false before the first show.
        return dialog != null ? dialog.isShowing() : false;
    }

}
