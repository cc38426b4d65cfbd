/*
 * Builds the form for binding a bank card to a payment. It reads the shared PayData under the
 * activity's key, fills in the bank name, limits and card summary, and shows the expiry and CVV2
 * rows according to cardInfo.flags. The card number and CVV2 watchers post message 1 to
 * FormHandler, which, with CountdownCallback, enables confirmButton only when the visible fields
 * pass and no countdown is running. Both buttons go through submitPayment, which starts the shared
 * countdown and runs CardSubmitTask with the cleaned card fields. init must run before any other
 * method, since every view field and the timer are set there.
 */
package com.zenbevio.secure.bankcard;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.dialog.ExpiryPickerDialog;
import com.zenbevio.secure.form.CardFormLayout;
import com.zenbevio.secure.form.ResourceIds;
import com.zenbevio.secure.form.Strings;
import com.zenbevio.secure.model.BankCardData;
import com.zenbevio.secure.model.BankItem;
import com.zenbevio.secure.model.CardInfo;
import com.zenbevio.secure.model.PayData;
import com.zenbevio.secure.res.PayDataRegistry;
import com.zenbevio.secure.res.ResourceHelper;
import com.zenbevio.secure.res.ValidUtils;
import com.zenbevio.secure.widget.CountdownListener;
import com.zenbevio.secure.widget.ResendTimer;
import com.zenbevio.secure.widget.SmsCodeEditText;
import com.zenbevio.secure.widget.TimerManager;

import java.util.Calendar;
import java.util.Locale;

public final class BankCardFormPage
        extends PageBase implements View.OnClickListener {
    /**
     * Captured once when the page is created, so the initial expiry text and ExpiryPickListener's
     * lower bound both use that moment, not the time of later calls.
     */
    final Calendar calendar = Calendar.getInstance();
    TimerManager countdownTimer = null;
    TextView introText;
    EditText cardNumberInput;
    SmsCodeEditText phoneInput;
    Button confirmButton;
    Button sendCodeButton;
    EditText cvv2Input;
    TextView expiryText;
    /**
     * Both are built during field initialization with this page, so they exist before init
     * registers the watchers and the timer callback that use them.
     */
    Handler handler = new FormHandler(this);
    CountdownListener countdownListener = new CountdownCallback(this);
    ImageView helpImage;
    LinearLayout expiryRow;
    LinearLayout cvv2Row;
    private TextView bankNameText;
    private TextView singleLimitText;
    private TextView dailyLimitText;
    private TextView monthLimitText;
    private TextView cardSummaryText;
    private TextView agreementText;
    private Dialog pickerDialog;
    private PayData payData;
    private CardInfo cardInfo;
    private BankCardData bankCardData;
    /**
     * Filled with the card's bankCode and cardType in init and sent as the EXTRA_SUPPORT_BANKITEM
     * extra, the same key BankWebPage reads.
     */
    private BankItem bankItem = new BankItem();

    @Override
    public final void init() {
        this.payData = PayDataRegistry.getPayData(this.activity.payDataKey);
        this.cardInfo = this.payData.cardInfo;
        this.bankCardData = this.payData.bankCardData;
        this.bankItem.bankCode = this.cardInfo.bankCode;
        this.bankItem.cardType = this.cardInfo.cardType;
        // Every findView below depends on this layout being installed first.
        this.activity.setContentView(new CardFormLayout(this.activity));
        this.bankNameText = (TextView) this.findView(ResourceIds.bankName);
        this.bankNameText.setText(this.cardInfo.bankName);
        this.singleLimitText = (TextView) this.findView(ResourceIds.singleLimit);
        this.singleLimitText.setText(ResourceHelper.formatSingleLimit(this.bankCardData.singleLimit));
        this.dailyLimitText = (TextView) this.findView(ResourceIds.dailyLimit);
        this.dailyLimitText.setText(ResourceHelper.formatDailyLimit(this.bankCardData.dailyLimit));
        this.monthLimitText = (TextView) this.findView(ResourceIds.monthLimit);
        this.monthLimitText.setText(ResourceHelper.formatMonthLimit(this.bankCardData.monthLimit));
        this.cardSummaryText = (TextView) this.findView(ResourceIds.cardSummary);
        // A cardType of "0" picks the first of two escaped labels and any other value picks the
        // second; each label starts with two spaces that separate it from cardTitle.
        String label = this.cardInfo.cardType.equals("0") ? "  \u501f\u8bb0\u5361" : "  \u4fe1\u7528\u5361";
        this.cardSummaryText.setText(this.cardInfo.cardTitle + label);
        this.cardNumberInput = (EditText) this.findView(ResourceIds.cardNumberInput);
        this.phoneInput = (SmsCodeEditText) this.findView(ResourceIds.phoneInput);
        this.confirmButton = (Button) this.findView(ResourceIds.confirmButton);
        this.sendCodeButton = (Button) this.findView(ResourceIds.sendCodeButton);
        this.confirmButton.setOnClickListener(this);
        this.sendCodeButton.setOnClickListener(this);
        this.expiryRow = (LinearLayout) this.findView(ResourceIds.expiryRow);
        this.cvv2Row = (LinearLayout) this.findView(ResourceIds.cvv2Row);
        // Index 6 of flags controls the expiry row and index 5 the CVV2 row. A null or too-short
        // string hides the row, so flags of length 6 can show CVV2 but never expiry.
        String idFlag = this.cardInfo.flags;
        if (idFlag != null && idFlag.length() >= 7 && idFlag.charAt(6) == '1') {
            this.expiryRow.setVisibility(View.VISIBLE);
        } else {
            this.expiryRow.setVisibility(View.GONE);
        }
        if (idFlag != null && idFlag.length() >= 6 && idFlag.charAt(5) == '1') {
            this.cvv2Row.setVisibility(View.VISIBLE);
        } else {
            this.cvv2Row.setVisibility(View.GONE);
        }
        this.cvv2Input = (EditText) this.findView(ResourceIds.cvv2Input);
        this.expiryText = (TextView) this.findView(ResourceIds.expiryText);
        // Calendar.MONTH counts from 0, hence the +1. Month 4 is padded to "04" so the text always
        // begins with two month digits, which showExpiryPicker and submitPayment rely on.
        int year = this.calendar.get(Calendar.YEAR);
        int monthVal = this.calendar.get(Calendar.MONTH) + 1;
        String monthStr = monthVal < 10 ? "0" + monthVal : String.valueOf(monthVal);
        String yearStr = String.valueOf(year);
        this.expiryText.setText(String.format(Locale.getDefault(), Strings.expiryFormat, monthStr, yearStr));
        this.helpImage = (ImageView) this.findView(ResourceIds.helpImage);
        this.helpImage.setOnClickListener(this);
        this.agreementText = (TextView) this.findView(ResourceIds.agreementText);
        this.agreementText.setOnClickListener(this);
        SpannableString text;
        // Both branches color from index 2 to the end and leave the first two characters
        // uncolored. Each agreement string needs at least two characters or setSpan throws.
        if (this.bankCardData.flagPayProduct.equals("1")) {
            text = new SpannableString(Strings.productAgreement);
            text.setSpan(new ForegroundColorSpan(ResourceHelper.getColor(this.activity, "ll_stand_blue_color")), 2, text.length(), 33);
            this.agreementText.setText(text);
        } else {
            text = new SpannableString(Strings.agreement);
            text.setSpan(new ForegroundColorSpan(ResourceHelper.getColor(this.activity, "ll_stand_blue_color")), 2, text.length(), 33);
            this.agreementText.setText(text);
        }
        this.introText = (TextView) this.findView(ResourceIds.introText);
        this.introText.setOnClickListener(this);
        // The picker opens on focus gain and on click; after any change, ExpiryWatcher moves focus
        // to the card number.
        this.expiryText.setOnFocusChangeListener(new ExpiryFocusListener(this));
        this.expiryText.setOnClickListener(this);
        this.expiryText.addTextChangedListener(new ExpiryWatcher(this));
        this.cvv2Input.addTextChangedListener(new CvvWatcher(this));
        this.cardNumberInput.addTextChangedListener(new CardNumberFormatWatcher(this));
        this.phoneInput.addTextChangedListener(new BankCardFormPhoneWatcher(this));
        // Registered last, so the countdown's ticks and its finish drive confirmButton through
        // CountdownCallback.
        this.countdownTimer = TimerManager.getInstance(4);
        this.countdownTimer.setCallback(this.countdownListener);
    }

    @Override
    public final void onDestroy() {
        // Resets only a countdown that is still running, and dismisses a showing picker, so
        // neither outlives the page.
        if (!ResendTimer.isFinished(this.countdownTimer.timer)) {
            this.countdownTimer.resetTimer();
        }
        if (this.pickerDialog != null && this.pickerDialog.isShowing()) {
            this.pickerDialog.dismiss();
        }
    }

    /**
     * phone becomes both the first request value and CardSubmitTask's token, whose emptiness
     * decides whether a PayResult is stored; smsCode reaches NetworkTask as its message argument.
     * The countdown starts first, so onTick keeps confirmButton disabled until it ends.
     */
    private void submitPayment(String phone, String smsCode) {
        this.countdownTimer.timer.startCountdown();
        String expiryClean = this.expiryText.getText().toString().replace(" ", "");
        // Takes the two characters before the last one (the year's last two digits) followed by
        // the first two (the month). For example, month 05 with a year ending in 31 gives "3105".
        String expiryForm = expiryClean.substring(expiryClean.length() - 3, expiryClean.length() - 1) + expiryClean.substring(0, 2);
        // Values are sent in the order phone, card number without spaces, expiry, CVV2 without
        // spaces, payParam; the confirm path passes an empty phone.
        new CardSubmitTask(this, this.activity, this.payData, smsCode, phone).execute(new String[]{phone, this.cardNumberInput.getText().toString().replace(" ", ""), expiryForm, this.cvv2Input.getText().toString().replace(" ", ""), this.bankCardData.payParam});
    }

    @Override
    public final boolean onKeyDown(int n) {
        return false;
    }

    @Override
    public final void onActivityResult(int n, int n2, Intent intent) {
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final void onPause() {
        this.findView(ResourceIds.overlayView).setVisibility(View.GONE);
    }

    /**
     * Checks only the fields whose rows are visible: the card number through ValidUtils, CVV2 as
     * exactly three characters after spaces are removed, and expiry as non-empty. The final else
     * covers any INVISIBLE row and always fails. FormHandler combines this result with a non-empty
     * phone for message 2.
     */
    final boolean isFormValid() {
        boolean valid = true;
        String cardNum = this.cardNumberInput.getText().toString().replace(" ", "");
        String cvv = this.cvv2Input.getText().toString().replace(" ", "");
        String expiryStr = this.expiryText.getText().toString().replace(" ", "");
        if (this.cvv2Row.getVisibility() == View.VISIBLE && this.expiryRow.getVisibility() == View.GONE) {
            valid = valid && ValidUtils.isValidCardNumber(cardNum) && cvv.length() == 3;
        } else if (this.cvv2Row.getVisibility() == View.VISIBLE && this.expiryRow.getVisibility() == View.VISIBLE) {
            valid = valid && ValidUtils.isValidCardNumber(cardNum) && cvv.length() == 3 && !ResourceHelper.isEmpty(expiryStr);
        } else if (this.cvv2Row.getVisibility() == View.GONE && this.expiryRow.getVisibility() == View.GONE) {
            valid = valid && ValidUtils.isValidCardNumber(cardNum);
        } else if (this.cvv2Row.getVisibility() == View.GONE && this.expiryRow.getVisibility() == View.VISIBLE) {
            valid = valid && ValidUtils.isValidCardNumber(cardNum) && !ResourceHelper.isEmpty(expiryStr);
        } else {
            valid = false;
        }
        return valid;
    }

    /**
     * Expects the trimmed text to begin with two month digits and to end with four year digits
     * followed by one character; parseInt throws on anything else. A dialog is built only when
     * none is showing, so focus and click together open a single picker.
     */
    public final void showExpiryPicker() {
        String clean = this.expiryText.getText().toString().trim();
        int year = Integer.parseInt(clean.substring(clean.length() - 5, clean.length() - 1));
        int month = Integer.parseInt(clean.substring(0, 2));
        if (this.pickerDialog == null || !this.pickerDialog.isShowing()) {
            ExpiryPickListener listener = new ExpiryPickListener(this);
            this.pickerDialog = ExpiryPickerDialog.showExpiryPicker(this.activity, year, month, listener);
        }
    }

    @Override
    public final void onClick(View view) {
        // Confirm submits with an empty phone and message, and only when isFormValid passes. The
        // send-code path checks only for a non-empty phone; FormHandler's message 2 is what ties
        // that button to form validity.
        if (view == this.confirmButton) {
            if (this.isFormValid()) {
                this.submitPayment("", "");
            }
        } else if (view == this.sendCodeButton) {
            String phone = this.phoneInput.getText().toString().replace(" ", "");
            if (phone.length() > 0) {
                this.submitPayment(phone, Strings.submitProgress);
            }
        } else if (view == this.helpImage || view == this.introText) {
            // The help image and the intro text open the same proxy page, carrying bankItem.
            Intent intent = new Intent(this.activity, BaseActivity.class);
            intent.putExtra("activity_proxy", "PayIntro");
            intent.putExtra("EXTRA_SUPPORT_BANKITEM", this.bankItem);
            this.activity.startActivity(intent);
        } else if (view == this.agreementText) {
            Intent intent = new Intent(this.activity, BaseActivity.class);
            intent.putExtra("activity_proxy", "Agreement");
            this.launch(intent);
        } else if (view == this.expiryText) {
            this.showExpiryPicker();
        }
    }
}
