/*
 * Runs the bank-card quick payment form. init loads the payment data by the activity's key, builds
 * the form, binds the views, and wires text watchers and click handlers back to the page. A
 * card-number query fills bankItem and calls showCardInfo, which shows or hides the ID, CVV and
 * validity panels by flag position and fills in masked stored values. Refreshes go through the
 * handler to updatePayButtonState or updateSendSmsButtonState. validateInput gates submitPayment,
 * which sends the SMS code, phone, expiry, CVV and pay token through a SignCodeResultHandler. Most
 * methods read views and data that init sets, so init has to run first.
 */
package com.zenbevio.secure.bankcard;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.dialog.BankListDialog;
import com.zenbevio.secure.dialog.BindCardFlow;
import com.zenbevio.secure.dialog.PayDialogs;
import com.zenbevio.secure.dialog.RetryCardFlow;
import com.zenbevio.secure.form.BankCardFormView;
import com.zenbevio.secure.form.Dimens;
import com.zenbevio.secure.form.ResourceIds;
import com.zenbevio.secure.form.Strings;
import com.zenbevio.secure.model.BankCardData;
import com.zenbevio.secure.model.BankItem;
import com.zenbevio.secure.model.CardData;
import com.zenbevio.secure.model.CardInfo;
import com.zenbevio.secure.model.PayData;
import com.zenbevio.secure.pay.CardNoQueryTask;
import com.zenbevio.secure.res.PayDataRegistry;
import com.zenbevio.secure.res.ResourceHelper;
import com.zenbevio.secure.res.ValidUtils;
import com.zenbevio.secure.widget.ResendTimer;
import com.zenbevio.secure.widget.SmsCodeEditText;
import com.zenbevio.secure.widget.CountdownListener;
import com.zenbevio.secure.widget.TimerManager;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONObject;

/** 银行卡快捷支付页面 */
public final class CardPayPage extends PageBase implements android.view.View.OnClickListener {

	private TextView headerText;
	TextView selectedBankText;
	private TextView limitHint;
	private TextView agreementText;

	ImageView bankHelpIcon;
	ImageView idHelpIcon;
	ImageView cvvHelpIcon;
	ImageView validityHelpIcon;
	private ImageView creditTimeHelpIcon, creditCvvHelpIcon;

	Button payButton, sendSmsButton;

	/**
	 * Comes from TimerManager.getInstance(4) in init. Its timer starts on each submit, and while
	 * that timer has not finished, updatePayButtonState keeps the pay button disabled.
	 */
	TimerManager secureKeyboard = null;

	View rootPanel;
	private View bankPanel;

	LinearLayout fieldContainer;

	LinearLayout contentContainer;

	View idNumberPanel;
	private View holderPanel;
	View validityPanel;
	View cvvPanel;
	private View limitPanel;

	TextView tipText;

	EditText cardNumberInput;
	EditText idNumberInput;
	EditText holderNameInput;
	EditText cvv2Input;
	EditText phoneInput;

	SmsCodeEditText smsCodeInput;

	TextView expiryText;
	TextView introLink;

	/**
	 * Taken once when the page is created. The default expiry and the earliest month that can be
	 * picked both come from it, so neither moves on if the page stays open into a new month.
	 */
	final Calendar calendar = Calendar.getInstance();

	private BindCardFlow loadTask = null;

	/**
	 * Chooses which card-length check validateInput applies. BankQueryTask sets it to false on
	 * each result.
	 */
	boolean isCreditCard = false;

	/**
	 * These hold the unmasked stored values. The fields show masked forms, and validateInput swaps
	 * these back in while a field still equals its mask.
	 */
	private String cachedIdNumber = "";
	private String cachedHolderName = "";

	BankItem bankItem;

	/**
	 * "1" makes showCardInfo refill the field container in a fixed order and hide the extra panels
	 * before it applies new flags. It is then set back to "0".
	 */
	String extraFieldsShown = "0";

	private String tempValue = "";

	/**
	 * The expected card length, as a decimal string, from the last matching query. When it is
	 * empty, validateInput skips the exact-length check.
	 */
	String cardLength;
	CardNoQueryTask bankQueryTask = null;
	/**
	 * The prefix of the latest answered query. It is set even when that prefix no longer matches
	 * the field.
	 */
	String lastQueryNumber = "";

	private RetryCardFlow smsTask = null;
	PayData payInfo;
	BankCardData bankCardInfo;
	CardData bankConfig;
	CardInfo userInfo;
	Dialog alertDialog = null;
	/**
	 * Stays "0" until a bank option is picked. While it is "0", validateInput requires a valid
	 * holder name; submitPayment copies it into bankItem.optionType.
	 */
	String bankType = "0";
	private Dialog pickerDialog;
	com.zenbevio.secure.dialog.ActionDialog helpDialog;

	Handler handler = new CardPayHandler(this);
	CountdownListener keyboardListener = new SmsCountdownListener(this);

	/**
	 * Turns on both focus modes before asking for focus, because fields locked for stored values
	 * have been made unfocusable.
	 */
	static void focusView(View view) {
		view.setFocusable(true);
		view.setFocusableInTouchMode(true);
		view.requestFocus();
	}

	/**
	 * Checks the fields in a fixed order and stops at the first failure. Most failures show a
	 * toast, but an empty CVV fails silently. Hidden ID and CVV fields are cleared instead of
	 * checked. Returns true only when every check passes.
	 */
	boolean validateInput() {
		int cardLength = cardNumberInput.getText().toString().replace(" ", "").length();

		// If the field still shows the mask of the stored ID, the unmasked cached ID is checked
		// instead of the mask. The holder name below works the same way but ignores case.
		String s = ResourceHelper.maskIdNumber(cachedIdNumber).equals(idNumberInput.getText().toString().replace(" ", ""))
				? cachedIdNumber : idNumberInput.getText().toString().replace(" ", "");
		String s2 = ResourceHelper.maskName(cachedHolderName)
				.equalsIgnoreCase(holderNameInput.getText().toString().replace(" ", ""))
				? cachedHolderName
				: holderNameInput.getText().toString().replace(" ", "");
		String s3 = phoneInput.getText().toString().replace(" ", "");
		String s4 = cvv2Input.getText().toString().replace(" ", "");
		if (idNumberPanel.getVisibility() == View.VISIBLE) {
			if (!ValidUtils.isValidIdNumber(s)) {
				ResourceHelper.showToast(activity, Strings.INVALID_ID_NUMBER);
				return false;
			}
		}
		else {
			idNumberInput.setText("");
		}

		if (cvvPanel.getVisibility() == View.VISIBLE) {
			if (ResourceHelper.isEmpty(s4)) {
				return false;
			}

			if (s4.length() != 3) {
				ResourceHelper.showToast(activity, Strings.INVALID_CVV2);
				return false;
			}
		}
		else {
			cvv2Input.setText("");
		}

		if (!isCreditCard) {
			// Spaces are removed first, so "1234 5678 9012 3456" counts as 16 digits and falls
			// inside the 14 to 19 range.
			if (cardLength < 14 || cardLength > 19) {
				ResourceHelper.showToast(activity, Strings.INVALID_CARD_NUMBER);
				return false;
			}

			// Applies only when a query supplied a length. For example, cardLength "16" rejects a
			// 19-digit entry even though 19 is within the range.
			if (!ResourceHelper.isEmpty(this.cardLength) && cardLength != Integer.valueOf(this.cardLength)
					.intValue()) {
				ResourceHelper.showToast(activity, Strings.INVALID_CARD_NUMBER);
				return false;
			}
		}
		else if (cardLength < 14 || cardLength > 19) {
			ResourceHelper.showToast(activity, Strings.INVALID_CARD_NUMBER);
			return false;
		}

		// The holder name is checked only while no bank option has been chosen.
		if (bankType.equals("0")) {
			if (!ValidUtils.isValidName(s2)) {
				ResourceHelper.showToast(activity, Strings.INVALID_HOLDER_NAME);
				return false;
			}
		}

		if (!ValidUtils.isValidPhone(s3)) {
			ResourceHelper.showToast(activity, Strings.INVALID_PHONE);
			return false;
		}

		return true;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// do nothing...
	}

	@Override
	public void onClick(View v) {
		// Finds the clicked view by reference. The bank help icon, the intro link and the validity
		// help icon all open the same PayIntro screen with the current bankItem.
		if (v == agreementText) {
			Intent intent = new Intent(activity, BaseActivity.class);
			intent.putExtra("activity_proxy", "Agreement");
			launch(intent);
		} else if (v == payButton) {
			if (validateInput()) {
				// The first submit sends an empty SMS code and no progress text.
				submitPayment("", "");
			}
		} else if (v == sendSmsButton) {
			String s = smsCodeInput.getText().toString().replace(" ", "");
			// Nothing is sent when the code is empty after spaces are removed.
			if (s.length() > 0) {
				String s2 = Strings.SMS_PAY_PROGRESS;
				submitPayment(s, s2);
			}
		} else if (v == bankHelpIcon) {
			Intent helpIntent = new Intent(activity, BaseActivity.class);
			helpIntent.putExtra("activity_proxy", "PayIntro");
			helpIntent.putExtra("EXTRA_SUPPORT_BANKITEM", bankItem);
			launch(helpIntent);
		} else if (v == idHelpIcon || v == cvvHelpIcon) {
			// Any open help dialog is closed before the new one replaces it in helpDialog, so the
			// page refers to only one help dialog at a time.
			ResourceHelper.dismissDialog(helpDialog);
			helpDialog = PayDialogs
					.showTwoButtonDialog(activity,
							String.format(Locale.getDefault(), Strings.ID_HELP_FORMAT, userInfo.contactInfo), null,
							new DismissClickListener(this));
			helpDialog.setMessage(Strings.ID_HELP_CAPTION);
		} else if (v == expiryText) {
			showExpiryPicker();
		} else if (v == introLink) {
			Intent introIntent = new Intent(activity, BaseActivity.class);
			introIntent.putExtra("activity_proxy", "PayIntro");
			introIntent.putExtra("EXTRA_SUPPORT_BANKITEM", bankItem);
			launch(introIntent);
		} else if (v == validityHelpIcon) {
			Intent helpIntent = new Intent(activity, BaseActivity.class);
			helpIntent.putExtra("activity_proxy", "PayIntro");
			helpIntent.putExtra("EXTRA_SUPPORT_BANKITEM", bankItem);
			launch(helpIntent);
		} else if (v == limitPanel) {
			// Turns the bank option map into code and label rows for the list dialog. Row order
			// follows HashMap iteration, and BankSelectListener reads column 0 as the code and
			// column 1 as the label.
			HashMap bankMap = bankItem.options;
			Iterator iterator = bankMap.keySet().iterator();

			String[][] items = new String[bankMap.size()][2];
			for (int i = 0; i < bankMap.size(); i++) {
				items[i][0] = (String) iterator.next();
				items[i][1] = (String) bankMap.get(items[i][0]);
			}

			BankListDialog dialog = new BankListDialog();
			dialog.items = items;
			dialog.show(activity, new BankSelectListener(this));
		} else if (v == creditTimeHelpIcon) {
			ResourceHelper.dismissDialog(helpDialog);
			helpDialog = PayDialogs.showButtonDialog(activity,
					String.format(Locale.getDefault(), Strings.CREDIT_TIME_HELP_FORMAT, userInfo.contactInfo),
					new CreditTimeHelpDismissListener(this),
					ResourceHelper.getDrawable(activity, "ll_credit_time"));
			helpDialog.setMessage(Strings.CREDIT_TIME_HELP_CAPTION);
		} else if (v == creditCvvHelpIcon) {
			ResourceHelper.dismissDialog(helpDialog);
			helpDialog = PayDialogs.showButtonDialog(activity,
					String.format(Locale.getDefault(), Strings.CREDIT_CVV_HELP_FORMAT, userInfo.contactInfo),
					new CreditCvvHelpDismissListener(this),
					ResourceHelper.getDrawable(activity, "ll_credit_cvv2"));
			helpDialog.setMessage(Strings.CREDIT_CVV_HELP_CAPTION);
		}

	}

	/**
	 * Starts the resend countdown, then fills bankItem with stored card data or typed values. It
	 * runs a SignCodeResultHandler with five strings: SMS code, phone, expiry, CVV and pay token.
	 */
	private void submitPayment(final String s, String s2) {
		secureKeyboard.timer.startCountdown();

		String iteratetext = expiryText.getText().toString().replace(" ", "");
		// Takes the two characters just before the last one, then the first two characters.
		// showExpiryPicker reads the month from the first two and the year from the four that end
		// just before the last, so this gives the year's last two digits followed by the month, as
		// YYMM.
		iteratetext = iteratetext.substring(iteratetext.length() - 3, iteratetext.length() - 1)
				+ iteratetext.substring(0, 2);

		if (bankItem != null) {
			// A stored value from the bank card data wins over the typed one. The typed card
			// number has its spaces removed.
			bankItem.idNumber = ResourceHelper.isEmpty(bankCardInfo.idNumber)
					? idNumberInput.getText().toString().trim() : bankCardInfo.idNumber;
			bankItem.holderName = ResourceHelper.isEmpty(bankCardInfo.holderName)
					? holderNameInput.getText().toString().trim() : bankCardInfo.holderName;
			bankItem.cardNumber = ResourceHelper.isEmpty(bankCardInfo.cardNumber)
					? cardNumberInput.getText().toString().replace(" ", "").trim() : bankCardInfo.cardNumber;
			bankItem.optionType = bankType;
		}

		SignCodeResultHandler h = new SignCodeResultHandler(this, activity, payInfo, s2,
				bankItem, s);

		String sa[] = new String[5];
		sa[0] = s;
		sa[1] = phoneInput.getText().toString().replace(" ", "");
		sa[2] = iteratetext;
		sa[3] = cvv2Input.getText().toString().replace(" ", "");
		sa[4] = bankCardInfo.payToken;

		h.execute(sa);
	}

	@Override
	public void init() {
		// The card config, bank card data and user info all come from the one PayData object found
		// under the activity's key.
		payInfo = PayDataRegistry.getPayData(activity.payDataKey);
		bankConfig = payInfo.cardData;
		bankCardInfo = payInfo.bankCardData;
		userInfo = payInfo.cardInfo;

		setContentLayout(new BankCardFormView(activity));
		rootPanel = findView(ResourceIds.ROOT_PANEL);

		fieldContainer = (LinearLayout) findView(ResourceIds.FIELD_CONTAINER);

		contentContainer = (LinearLayout) findView(ResourceIds.CONTENT_CONTAINER);
		idNumberPanel = findView(ResourceIds.ID_NUMBER_PANEL);
		validityPanel = findView(ResourceIds.VALIDITY_PANEL);
		cvvPanel = findView(ResourceIds.CVV_PANEL);
		bankPanel = findView(ResourceIds.BANK_PANEL);
		holderPanel = findView(ResourceIds.HOLDER_PANEL);
		agreementText = (TextView) findView(ResourceIds.AGREEMENT_TEXT);
		tipText = (TextView) findView(ResourceIds.TIP_TEXT);

		Spannable url = new SpannableString(bankCardInfo.agreementType.equals("1")
				? Strings.AGREEMENT_TEXT_ALT : Strings.AGREEMENT_TEXT);
		// Colors the text from index 2 to the end; the first two characters keep the default
		// color.
		url.setSpan(new ForegroundColorSpan(ResourceHelper.getColor(activity, "ll_stand_blue_color")),
				2, url.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		agreementText.setText(url);

		expiryText = (TextView) findView(ResourceIds.EXPIRY_TEXT);
		// The expiry starts at the calendar's current month and year, with the month padded to two
		// digits.
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH) + 1;
		String monthStr;

		if (month < 10)
			monthStr = "0" + month;
		else {
			monthStr = "" + month;
		}

		expiryText.setText(
				String.format(Locale.getDefault(), Strings.EXPIRY_FORMAT, monthStr, String.valueOf(year)));

		headerText = (TextView) findView(ResourceIds.HEADER_TEXT);
		bankHelpIcon = (ImageView) findView(ResourceIds.BANK_HELP_ICON);
		idHelpIcon = (ImageView) findView(ResourceIds.ID_HELP_ICON);
		cvvHelpIcon = (ImageView) findView(ResourceIds.CVV_HELP_ICON);
		validityHelpIcon = (ImageView) findView(ResourceIds.VALIDITY_HELP_ICON);

		cardNumberInput = (EditText) findView(ResourceIds.CARD_NUMBER_INPUT);
		idNumberInput = (EditText) findView(ResourceIds.ID_NUMBER_INPUT);
		holderNameInput = (EditText) findView(ResourceIds.HOLDER_NAME_INPUT);
		cvv2Input = (EditText) findView(ResourceIds.CVV2_INPUT);
		phoneInput = (EditText) findView(ResourceIds.PHONE_INPUT);
		smsCodeInput = (SmsCodeEditText) findView(ResourceIds.SMS_CODE_INPUT);

		payButton = (Button) findView(ResourceIds.PAY_BUTTON);
		sendSmsButton = (Button) findView(ResourceIds.SEND_SMS_BUTTON);

		introLink = (TextView) findView(ResourceIds.INTRO_LINK);

		limitPanel = findView(ResourceIds.LIMIT_PANEL);
		selectedBankText = (TextView) findView(ResourceIds.SELECTED_BANK_TEXT);
		limitHint = (TextView) findView(ResourceIds.LIMIT_HINT);
		creditTimeHelpIcon = (ImageView) findView(ResourceIds.CREDIT_TIME_HELP_ICON);
		creditCvvHelpIcon = (ImageView) findView(ResourceIds.CREDIT_CVV_HELP_ICON);

		cardNumberInput.addTextChangedListener(new CardPayCardNumberWatcher(this));
		idNumberInput.addTextChangedListener(new CardIdWatcher(this));
		holderNameInput.addTextChangedListener(new RefreshWatcher(this));
		expiryText.setOnFocusChangeListener(new FocusRefreshListener(this));
		expiryText.addTextChangedListener(new KeyboardWatcher(this));
		cvv2Input.addTextChangedListener(new CardPayCvvWatcher(this));
		phoneInput.addTextChangedListener(new PhoneNumberWatcher(this));
		smsCodeInput.addTextChangedListener(new CardPaySmsCodeWatcher(this));

		agreementText.setOnClickListener(this);
		payButton.setOnClickListener(this);
		sendSmsButton.setOnClickListener(this);
		expiryText.setOnClickListener(this);
		bankHelpIcon.setOnClickListener(this);
		idHelpIcon.setOnClickListener(this);
		cvvHelpIcon.setOnClickListener(this);
		validityHelpIcon.setOnClickListener(this);
		introLink.setOnClickListener(this);
		limitPanel.setOnClickListener(this);
		creditTimeHelpIcon.setOnClickListener(this);
		creditCvvHelpIcon.setOnClickListener(this);

		// The countdown listener is attached once here. submitPayment starts the timer and assumes
		// init has already set this.
		secureKeyboard = TimerManager.getInstance(4);
		secureKeyboard.setCallback(this.keyboardListener);
	}

	@Override
	public boolean onKeyDown(int keyCode) {
		return false;
	}

	@Override
	public void onPause() {
		// Whenever a stored card number exists, the card field goes back to its masked form and is
		// made unfocusable so it cannot be edited.
		if (!ResourceHelper.isEmpty(bankCardInfo.cardNumber)) {
			cardNumberInput.setText(ResourceHelper.maskCardNumber(bankCardInfo.cardNumber));
			cardNumberInput.setOnKeyListener(null);
			cardNumberInput.setFocusable(false);
		}

	}

	@Override
	public void onResume() {
		// do nothing...
	}

	@Override
	public void onDestroy() {
		// Dismisses each dialog the page may still be showing, so none stays open after the page
		// is destroyed.
		ResourceHelper.dismissDialog(helpDialog);
		if (smsTask != null && smsTask.isShowing()) {
			smsTask.dismiss();
		}

		if (this.loadTask != null && this.loadTask.isShowing()) {
			this.loadTask.dismiss();
		}

		if (pickerDialog != null && pickerDialog.isShowing()) {
			pickerDialog.dismiss();
		}

	}

	/**
	 * Sets up the form for a queried card. creditFlag "1" picks the credit label, s3 is the bank
	 * name shown before that label, map holds the bank options, and flags is read by character
	 * position.
	 */
	void showCardInfo(String creditFlag, String flags, String s3, HashMap map) {
		// If the extra fields were shown before, the container is refilled in a fixed order and
		// those panels are hidden before the new flags apply.
		if (extraFieldsShown.equals("1")) {
			if (fieldContainer != null) {
				fieldContainer.removeAllViews();
				fieldContainer.addView(idNumberPanel);
				fieldContainer.addView(bankPanel);
				fieldContainer.addView(validityPanel);
				fieldContainer.addView(cvvPanel);
				fieldContainer.addView(holderPanel);
				fieldContainer.addView(tipText);
			}

			idNumberPanel.setVisibility(View.GONE);
			validityPanel.setVisibility(View.GONE);
			cvvPanel.setVisibility(View.GONE);
			tipText.setVisibility(View.GONE);
			extraFieldsShown = "0";
		}

		// Clears any SMS code typed for the previous card.
		smsCodeInput.setText("");
		rootPanel.setVisibility(View.VISIBLE);

		String s4 = creditFlag.equals("1") ? Strings.CREDIT_CARD_LABEL
				: Strings.DEBIT_CARD_LABEL;
		selectedBankText.setText(new StringBuilder(String.valueOf(s3)).append("  ").append(s4)
				.toString());

		fieldContainer.setVisibility(View.VISIBLE);
		contentContainer.setVisibility(View.VISIBLE);

		// Hidden when the map has at most one option or a holder name is stored. A null map with
		// no stored name still shows the selector.
		if ((map != null && map.size() <= 1)
				|| !ResourceHelper.isEmpty(bankCardInfo.holderName)) {
			limitPanel.setVisibility(View.GONE);
			limitHint.setText(Strings.BANK_LIMIT_HINT);
		}
		else {
			limitPanel.setVisibility(View.VISIBLE);
			limitHint.setText(Strings.BANK_SELECT_HINT);
			ViewGroup.LayoutParams layoutParams = this.limitHint.getLayoutParams();
			// Makes the hint 20 wider than the standard label width.
			layoutParams.width = ResourceHelper.getDimension(activity, Dimens.LABEL_WIDTH) + 20;
			this.limitHint.setLayoutParams(layoutParams);
		}

		// Index 1 shows the ID panel, index 5 the CVV panel and index 6 the validity panel; a null
		// or too-short string hides them. For example, "0100011" shows all three, and a stored ID
		// shows the ID panel whatever the flags say.
		if ((flags != null && flags.length() >= 2 && flags.charAt(1) == '1')
				|| !ResourceHelper.isEmpty(bankCardInfo.idNumber)) {
			idNumberPanel.setVisibility(View.VISIBLE);
		} else {
			idNumberPanel.setVisibility(View.GONE);
		}

		if ((flags != null && flags.length() >= 6 && flags.charAt(5) == '1')) {
			cvvPanel.setVisibility(View.VISIBLE);
		} else {
			cvvPanel.setVisibility(View.GONE);
		}

		if ((flags != null && flags.length() >= 7 && flags.charAt(6) == '1')) {
			validityPanel.setVisibility(View.VISIBLE);
		} else {
			validityPanel.setVisibility(View.GONE);
		}

		// Stored values are shown masked and locked against key input and focus. validateInput
		// later swaps the cached originals back in.
		if (bankCardInfo != null) {
			if (idNumberPanel.getVisibility() == View.VISIBLE) {
				cachedIdNumber = bankCardInfo.idNumber;
				if (!ResourceHelper.isEmpty(cachedIdNumber)) {
					idNumberInput.setText(ResourceHelper.maskIdNumber(cachedIdNumber));
					idNumberPanel.setOnKeyListener(null);
					idNumberPanel.setFocusable(false);
					idNumberInput.setOnKeyListener(null);
					idNumberInput.setFocusable(false);
				}
			}

			cachedHolderName = bankCardInfo.holderName;
			if (!ResourceHelper.isEmpty(cachedHolderName)) {
				holderNameInput.setText(ResourceHelper.maskName(cachedHolderName));
				holderNameInput.setOnKeyListener(null);
				holderNameInput.setFocusable(false);
			}

		}

		// Posts message 1 so the pay button is rechecked for the new set of panels.
		handler.obtainMessage(1).sendToTarget();
	}

	/**
	 * Looks up the flag string keyed by bank code followed by card type; for example, code "01"
	 * with type "2" uses key "012". Returns true only when the string has at least 7 characters
	 * and the character at index is '1'. The length check covers indexes 0 to 6 only.
	 */
	boolean isBankFlagSet(int index) {
		if (bankConfig.fieldFlags != null) {
			String flags = (String) bankConfig.fieldFlags
					.get(new StringBuilder(String.valueOf(bankItem.bankCode)).append(bankItem.cardType).toString());
			if (flags != null && flags.length() >= 7 && flags.charAt(index) == '1') {
				return true;
			}
		}
		return false;
	}

	/**
	 * While the resend timer is running, the button stays disabled. Once it has finished, the
	 * button is enabled when the holder name and phone are filled, along with each ID or CVV field
	 * whose panel is visible.
	 */
	void updatePayButtonState() {
		String idNumber = idNumberInput.getText().toString().replace(" ", "");
		String holderName = holderNameInput.getText().toString().replace(" ", "");
		String phone = phoneInput.getText().toString().replace(" ", "");
		String cvv2 = cvv2Input.getText().toString().replace(" ", "");

		if (ResendTimer.isFinished(secureKeyboard.timer)) {
			if (this.idNumberPanel.getVisibility() == View.VISIBLE && this.cvvPanel
					.getVisibility() == View.VISIBLE) {
				if (!ResourceHelper.isEmpty(idNumber)
						&& !ResourceHelper.isEmpty(holderName)
						&& !ResourceHelper.isEmpty(phone)
						&& !ResourceHelper.isEmpty(cvv2)) {
					payButton.setEnabled(true);
				}
				else {
					payButton.setEnabled(false);
				}
			}
			else if (idNumberPanel.getVisibility() == View.VISIBLE && cvvPanel
					.getVisibility() == View.GONE) {
				if (!ResourceHelper.isEmpty(idNumber)
						&& !ResourceHelper.isEmpty(holderName)
						&& !ResourceHelper.isEmpty(phone)) {
					payButton.setEnabled(true);
				}
				else {
					payButton.setEnabled(false);
				}
			}
			else if (idNumberPanel.getVisibility() == View.GONE && cvvPanel
					.getVisibility() == View.VISIBLE) {
				if (!ResourceHelper.isEmpty(holderName)
						&& !ResourceHelper.isEmpty(phone)
						&& !ResourceHelper.isEmpty(cvv2)) {
					payButton.setEnabled(true);
				}
				else {
					payButton.setEnabled(false);
				}
			}
			else {
				// Reached only when a panel is INVISIBLE rather than VISIBLE or GONE; the button
				// is then left unchanged.
				if (this.idNumberPanel.getVisibility() != View.GONE || this.cvvPanel
						.getVisibility() != View.GONE) {
					return;
				}

				if (!ResourceHelper.isEmpty(holderName)
						&& !ResourceHelper.isEmpty(phone)) {
					payButton.setEnabled(true);
				}
				else {
					payButton.setEnabled(false);
				}
			}
		} else {
			payButton.setEnabled(false);
		}
	}

	void updateSendSmsButtonState() {
		String smsCode = smsCodeInput.getText().toString().replace(" ", "");
		// Enabled only when the whole form passes validateInput and an SMS code is typed. Because
		// validateInput runs here, each refresh can show a toast and clear hidden fields.
		if (validateInput() && !ResourceHelper.isEmpty(smsCode))
			sendSmsButton.setEnabled(true);
		else {
			sendSmsButton.setEnabled(false);
		}
	}

	/**
	 * Shows a help icon for each flag position set: 0 for the bank, 1 for ID, 3 for CVV and 4 for
	 * validity; index 2 is not read. Icons that are already visible are never hidden here. The
	 * intro link appears for any non-empty string.
	 */
	final void applyHelpIcons(String flags) {
		if (!ResourceHelper.isEmpty(flags)) {
			Drawable helpIcon = ResourceHelper.getDrawable(activity, "ll_help_hint");
			if (flags.charAt(0) == '1') {
				bankHelpIcon.setVisibility(View.VISIBLE);
				bankHelpIcon.setImageDrawable(helpIcon);
			}

			if (flags.charAt(1) == '1') {
				idHelpIcon.setVisibility(View.VISIBLE);
				idHelpIcon.setImageDrawable(helpIcon);
			}

			if (flags.charAt(3) == '1') {
				cvvHelpIcon.setVisibility(View.VISIBLE);
				cvvHelpIcon.setImageDrawable(helpIcon);
			}

			if (flags.charAt(4) == '1') {
				validityHelpIcon.setVisibility(View.VISIBLE);
				validityHelpIcon.setImageDrawable(helpIcon);
				validityHelpIcon.setOnClickListener(this);
			}

			introLink.setVisibility(View.VISIBLE);
		}
	}

	String getCardPrefix() {
		String s;
		if (!ResourceHelper.isEmpty(bankCardInfo.cardNumber)) {
			s = bankCardInfo.cardNumber;
		}
		else {
			s = cardNumberInput.getText().toString().replace(" ", "");
		}

		// Uses the stored card number when one exists, otherwise the typed digits, and keeps at
		// most the first 10 characters. For example, a typed "1234 5678 9012" gives "1234567890".
		return s.length() >= 10 ? s.substring(0, 10) : s;
	}

	/**
	 * Replaces any open alert with one showing the response's ret_msg, or empty text when it is
	 * missing. The confirm listener receives the whole JSON object.
	 */
	void showErrorDialog(JSONObject json) {
		ResourceHelper.dismissDialog(alertDialog);
		String msg = json.optString("ret_msg", "");
		alertDialog = PayDialogs
				.showTwoButtonDialog(activity, msg, new ResultConfirmClickListener(this, json),
						new BackClickListener(this));
	}

	/**
	 * Reads the month from the first two characters and the year from the four that end just
	 * before the last, matching the text set by init and CardPayExpiryPickListener. It opens a
	 * picker only when none is already showing.
	 */
	public void showExpiryPicker() {
		String dateInput = expiryText.getText().toString().trim();
		int year = Integer.parseInt(dateInput.substring(dateInput.length() - 5, dateInput.length() - 1));
		int month = Integer.parseInt(dateInput.substring(0, 2));
		if (pickerDialog == null || !pickerDialog.isShowing()) {
			pickerDialog = com.zenbevio.secure.dialog.ExpiryPickerDialog.showExpiryPicker(activity, year, month, new CardPayExpiryPickListener(this));
		}
	}
}
