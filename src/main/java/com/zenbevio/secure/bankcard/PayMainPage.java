/*
 * Runs a bank-card payment form. init loads the shared PayData for the activity's key, inflates
 * PayFormLayout, looks up every row and input, and attaches text watchers, with this page as the
 * click listener. Choosing a bank goes through applyBankItem. It rebuilds the form rows, shows or
 * hides the holder-name, CVV2 and expiry rows from a per-bank flag string, pre-fills the masked
 * name and ID, and then posts message 1 to uiHandler. The next button validates the form, starts
 * the SMS resend countdown and runs PayOrderCallback with a BankCard built from the fields. The
 * send button runs PayBindCallback with the typed SMS code. savedCardNumber and savedHolderName
 * keep the unmasked values, which validateInput and buildBankCard swap back in while a field still
 * shows its mask.
 */
package com.zenbevio.secure.bankcard;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.adapter.BankSelector;
import com.zenbevio.secure.dialog.ActionDialog;
import com.zenbevio.secure.dialog.BankItemClickListener;
import com.zenbevio.secure.dialog.BankListCheckListener;
import com.zenbevio.secure.dialog.BankListDialog;
import com.zenbevio.secure.dialog.BankSelectorHolder;
import com.zenbevio.secure.dialog.BindCardFlow;
import com.zenbevio.secure.dialog.CardVerifier;
import com.zenbevio.secure.dialog.ExpiryPickerDialog;
import com.zenbevio.secure.dialog.PayDialogs;
import com.zenbevio.secure.dialog.RetryCardFlow;
import com.zenbevio.secure.form.BankSelectLayout;
import com.zenbevio.secure.form.PayFormLayout;
import com.zenbevio.secure.form.ResourceIds;
import com.zenbevio.secure.form.Strings;
import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.BankItem;
import com.zenbevio.secure.model.BankCardData;
import com.zenbevio.secure.model.CardData;
import com.zenbevio.secure.model.PayData;
import com.zenbevio.secure.pay.CardNoQueryTask;
import com.zenbevio.secure.res.CardUtils;
import com.zenbevio.secure.res.PayDataRegistry;
import com.zenbevio.secure.res.IdCardUtils;
import com.zenbevio.secure.res.ResourceHelper;
import com.zenbevio.secure.res.ValidUtils;
import com.zenbevio.secure.widget.CountdownListener;
import com.zenbevio.secure.widget.SmsCodeEditText;
import com.zenbevio.secure.widget.ResendTimer;
import com.zenbevio.secure.widget.TimerManager;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The static helpers below take the page as an argument rather than using this, and they read and
 * write its package-private fields directly.
 */
public final class PayMainPage extends PageBase implements android.view.View.OnClickListener {
	/**
	 * Intent extra key; init reads a parcelable BankItem stored under it into initialBankItem.
	 */
	private static final String EXTRA_KEY_BANK_ITEM = "EXTRA_KEY_BANK_ITEM";
	/**
	 * Set only by applyBankItem. buildBankCard and isFlagSet (when fieldFlags is non-null)
	 * dereference it, so it must be set before either runs.
	 */
	BankItem selectedBankItem;
	/**
	 * When non-empty and lengthFlag is false, validateInput parses it as an integer and requires
	 * the card number to have exactly that many digits.
	 */
	String bankCardLength;
	private TextView bankNameLabel;
	CardVerifier dialogHelper;
	LinearLayout formContainer;
	LinearLayout footerContainer;
	View bankItemRow;
	View bankSelectRow;
	View cardNumberRow;
	View expiryRow;
	View cvv2Row;
	TextView bankNameLabelAlt;
	TextView expiryInput;
	private TextView bankNameLabel2;
	private TextView cardTypeLabel;
	private TextView supportLabel;
	TextView cardTypeRow;
	private TextView agreementLabel;
	ImageView bankIconView;
	EditText cardNumberInput;
	ImageView helpIconView;
	ImageView hintIconView;
	ImageView supportIconView;
	private ImageView bankSelectIcon;

	private TextView cardTailLabel;
	TextView introLink;
	TextView limitLabel;
	private TextView creditLimitLabel;
	private ImageView creditIconView;
	private ImageView cvv2IconView;
	
	EditText cardHolderInput;
	EditText idNumberInput;
	EditText cvv2Input;
	EditText phoneInput;
	SmsCodeEditText smsCodeInput;
	/**
	 * Obtained in init; updateNextButton reads its timer to keep the next button disabled while a
	 * countdown runs.
	 */
	TimerManager smsTaskManager = null;
	Button nextButton;
	Button sendSmsButton;

	private Dialog pickerDialog;
	ActionDialog activeDialog;

	/**
	 * Created with the page; init formats its current month and year into the expiry field.
	 */
	final Calendar calendar = Calendar.getInstance();
	CardData bankCardList;
	PayData bankPageData;
	BankCardData bankCardInfo;
	CardNoQueryTask pendingRequest = null;
	RetryCardFlow smsTask = null;
	BindCardFlow countDownTask = null;
	private View hintRow;
	private View limitRow;
	/**
	 * When true, validateInput checks only the 14 to 19 digit range and ignores bankCardLength.
	 */
	boolean lengthFlag = false;
	/**
	 * Copied into BankCard.flag by buildBankCard.
	 */
	String defaultFlag = "0";
	private BankItem initialBankItem;
	
	@Override
	public final void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent) {
	}
	
	@Override
	public final void onDestroy() {
		// Dismisses each dialog the page may still be showing, so none stays attached to the
		// activity after the page goes away.
		ResourceHelper.dismissDialog(activeDialog);

		if (smsTask != null && smsTask.isShowing())
			smsTask.dismiss();

		if (countDownTask != null && countDownTask.isShowing())
			countDownTask.dismiss();

		if (pickerDialog != null && pickerDialog.isShowing())
			pickerDialog.dismiss();
	}
	
	@Override
	public final void init() {
		// The registry entry and its cardData and bankCardData are dereferenced below without null
		// checks, so they must already be registered under payDataKey.
		bankPageData = PayDataRegistry.getPayData(activity.payDataKey);
		bankCardList = bankPageData.cardData;
		bankCardInfo = bankPageData.bankCardData;
		
		PayFormLayout formLayout = new PayFormLayout(activity);
		// The content view must be set before the findView lookups that follow, which search this
		// layout.
		activity.setContentView(formLayout);
		
		initialBankItem = (BankItem) activity.getIntent().getParcelableExtra(EXTRA_KEY_BANK_ITEM);
		bankItemRow = findView(com.zenbevio.secure.form.ResourceIds.BANK_ITEM_ROW);
		bankSelectRow = findView(com.zenbevio.secure.form.ResourceIds.BANK_SELECT_ROW);
		formContainer = (LinearLayout) findView(com.zenbevio.secure.form.ResourceIds.FORM_CONTAINER);
		footerContainer = (LinearLayout) findView(com.zenbevio.secure.form.ResourceIds.FOOTER_CONTAINER);

		cardNumberRow = findView(com.zenbevio.secure.form.ResourceIds.CARD_NUMBER_ROW);
		expiryRow = findView(com.zenbevio.secure.form.ResourceIds.EXPIRY_ROW);
		cvv2Row = findView(com.zenbevio.secure.form.ResourceIds.CVV2_ROW);
		hintRow = findView(com.zenbevio.secure.form.ResourceIds.HINT_ROW);
		limitRow = findView(com.zenbevio.secure.form.ResourceIds.LIMIT_ROW);

		cardTypeLabel = (TextView) findView(com.zenbevio.secure.form.ResourceIds.CARD_TYPE_LABEL);
		supportLabel = (TextView) findView(com.zenbevio.secure.form.ResourceIds.SUPPORT_LABEL);
		agreementLabel = (TextView) findView(com.zenbevio.secure.form.ResourceIds.AGREEMENT_LABEL);
		cardTypeRow = (TextView) findView(com.zenbevio.secure.form.ResourceIds.CARD_TYPE_ROW);
		
		// payType "1" selects the alternate agreement text. The span colours every character from
		// index 2 to the end, so the text must be at least 2 characters long or setSpan fails.
		SpannableString s = new SpannableString( bankCardInfo.payType.equals("1") ? Strings.AGREEMENT_TEXT_ALT : Strings.AGREEMENT_TEXT);
		ForegroundColorSpan span = new ForegroundColorSpan(ResourceHelper.getColor(activity, "ll_stand_blue_color"));
		s.setSpan(span, 2, s.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
		agreementLabel.setText(s);
		
		expiryInput = (TextView) findView(com.zenbevio.secure.form.ResourceIds.EXPIRY_INPUT);
		int mYear = calendar.get(Calendar.YEAR);
		// Calendar months are zero-based, hence +1; single digits get a leading zero, so March (2)
		// becomes "03".
		int mMonth = calendar.get(Calendar.MONTH) + 1;
		String monthStr = mMonth < 10 ? "0" + mMonth : String.valueOf(mMonth); //月
		String yearStr = String.valueOf(mYear);

		// Later code depends on this layout. showExpiryPicker and buildBankCard read the month
		// from the first two characters and the four-digit year from the characters just before
		// the last one.
		expiryInput.setText(String.format(Locale.getDefault(), Strings.EXPIRY_FORMAT, monthStr, yearStr));
		
		bankNameLabel2 = (TextView) findView(com.zenbevio.secure.form.ResourceIds.BANK_NAME_LABEL_2);
		bankNameLabelAlt = (TextView) findView(com.zenbevio.secure.form.ResourceIds.BANK_NAME_LABEL_ALT);
		bankIconView = (ImageView) findView(com.zenbevio.secure.form.ResourceIds.BANK_ICON);
		helpIconView = (ImageView) findView(com.zenbevio.secure.form.ResourceIds.HELP_ICON);
		hintIconView = (ImageView) findView(com.zenbevio.secure.form.ResourceIds.HINT_ICON);
		supportIconView = (ImageView) findView(com.zenbevio.secure.form.ResourceIds.SUPPORT_ICON);
		cardNumberInput = (EditText) findView(com.zenbevio.secure.form.ResourceIds.CARD_NUMBER_INPUT);
		cardHolderInput = (EditText) findView(com.zenbevio.secure.form.ResourceIds.CARD_HOLDER_INPUT);
		idNumberInput = (EditText) findView(com.zenbevio.secure.form.ResourceIds.ID_NUMBER_INPUT);
		cvv2Input = (EditText) findView(com.zenbevio.secure.form.ResourceIds.CVV2_INPUT);
		phoneInput = (EditText) findView(com.zenbevio.secure.form.ResourceIds.PHONE_INPUT);
		smsCodeInput = (SmsCodeEditText) findView(com.zenbevio.secure.form.ResourceIds.SMS_CODE_INPUT);
		nextButton = (Button) findView(com.zenbevio.secure.form.ResourceIds.NEXT_BUTTON);
		sendSmsButton = (Button) findView(com.zenbevio.secure.form.ResourceIds.SEND_SMS_BUTTON);
		bankSelectIcon = (ImageView) findView(com.zenbevio.secure.form.ResourceIds.BANK_SELECT_ICON);
		cardTailLabel = (TextView) findView(com.zenbevio.secure.form.ResourceIds.CARD_TAIL_LABEL);
		bankNameLabel = (TextView) findView(com.zenbevio.secure.form.ResourceIds.BANK_NAME_LABEL);

		// Shows the supported-banks text built from supportCode; clicking this label opens the
		// BankSupport screen.
		bankNameLabel.setText(String.format(Locale.getDefault(), Strings.SUPPORT_BANKS_FORMAT, 
				CardUtils.formatSupportInfo(activity, bankCardInfo.supportCode)));
		
		introLink = (TextView) findView(com.zenbevio.secure.form.ResourceIds.INTRO_LINK);
		creditRow = findView(com.zenbevio.secure.form.ResourceIds.CREDIT_ROW);
		limitLabel = (TextView) findView(com.zenbevio.secure.form.ResourceIds.LIMIT_LABEL);
		creditLimitLabel = (TextView) findView(com.zenbevio.secure.form.ResourceIds.CREDIT_LIMIT_LABEL);
		creditIconView = (ImageView) findView(com.zenbevio.secure.form.ResourceIds.CREDIT_ICON);
		cvv2IconView = (ImageView) findView(com.zenbevio.secure.form.ResourceIds.CVV2_ICON);
		
		// payType picks the tail label. Only "3" shows creditRow and widens creditLimitLabel;
		// creditRow is assigned just above, before this use.
		if(bankCardInfo.payType.equals("1"))
		{
			cardTailLabel.setText(Strings.PAY_TYPE_LABEL_1);
			creditRow.setVisibility(View.GONE);
		}
		else if(bankCardInfo.payType.equals("2"))
		{
			cardTailLabel.setText(Strings.PAY_TYPE_LABEL_2);
			creditRow.setVisibility(View.GONE);
		}
		else if(bankCardInfo.payType.equals("3"))
		{
			cardTailLabel.setText(Strings.PAY_TYPE_LABEL_3);
			creditRow.setVisibility(View.VISIBLE);
			creditLimitLabel.setText(Strings.CREDIT_LABEL);
			// Adds 20 pixels to whatever width the layout already gave the label instead of
			// setting a fixed width.
			creditLimitLabel.getLayoutParams().width += 20;
		}
		else
		{
			cardTailLabel.setText(Strings.PAY_TYPE_LABEL_DEFAULT);
			creditRow.setVisibility(View.GONE);
		}
		
		cardTypeLabel.setText(bankPageData.bankCardData.productName);
		supportLabel.setText(bankPageData.bankCardData.amount + Strings.AMOUNT_UNIT);

		// Each watcher receives this page so it can reach the fields and the static helpers on
		// every text change.
		cardNumberInput.addTextChangedListener(new PayMainCardNumberWatcher(this));
		cardHolderInput.addTextChangedListener(new PayMainHolderNameWatcher(this));
		idNumberInput.addTextChangedListener(new IdCardWatcher(this));
		expiryInput.setOnFocusChangeListener(new FocusChangeListener(this));
		expiryInput.addTextChangedListener(new ImeToggleWatcher(this));
		cvv2Input.addTextChangedListener(new FieldLengthWatcher(this));
		phoneInput.addTextChangedListener(new PayMainPhoneWatcher(this));
		smsCodeInput.addTextChangedListener(new NonEmptyTextWatcher(this));
		
		agreementLabel.setOnClickListener(this);
		bankNameLabelAlt.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		sendSmsButton.setOnClickListener(this);
		expiryInput.setOnClickListener(this);
		bankIconView.setOnClickListener(this);
		helpIconView.setOnClickListener(this);
		hintIconView.setOnClickListener(this);
		supportIconView.setOnClickListener(this);
		bankSelectIcon.setOnClickListener(this);
		bankNameLabel.setOnClickListener(this);
		introLink.setOnClickListener(this);
		creditRow.setOnClickListener(this);
		creditIconView.setOnClickListener(this);
		cvv2IconView.setOnClickListener(this);
		smsTaskManager = TimerManager.getInstance(4);
		// smsListener is created when the field is initialised, so it already exists when it is
		// registered here.
		smsTaskManager.setCallback(smsListener);
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public final void onClick(View view) {
		// Dispatches on view identity. Several views open the same BaseActivity proxy with
		// different "activity_proxy" names.
		if (view == agreementLabel) {
			Intent intent = new Intent(activity, BaseActivity.class);
			intent.putExtra("activity_proxy", "Agreement");
			launch(intent);
		} else {
			if (view == nextButton) {
				// validateInput toasts on the first failure. Only on success is the countdown
				// started, the SMS field given the formatted card number and amount, and the order
				// request sent with requestId, two empty strings and showFlag.
				if (validateInput()) {
					smsTaskManager.timer.startCountdown();
					BankCard bankCard = buildBankCard();
					smsCodeInput.setKeywords(ResourceHelper.formatCardNumber(bankCard.cardNumber), bankPageData.bankCardData.amount);
					new PayOrderCallback(this, activity, bankPageData, bankCard).execute(
							new String[] { bankPageData.cardData.requestId, "", "", showFlag });
				}
			} else if (view == sendSmsButton) {
				// Does not re-validate; updateSendSmsButton already enables this button only while
				// validateInput passes and a code is present.
				String smsCode = smsCodeInput.getText().toString().replace(" ", "");
				BankCard bankCard = buildBankCard();
				new PayBindCallback(this, activity, bankPageData, bankCard,
						Strings.BIND_MESSAGE, bankCard).execute(new String[] { bankPageData.cardData.requestId, "", smsCode,
						showFlag });
			} else if (view == bankNameLabelAlt || view == bankSelectIcon) {
				// Builds the bank picker dialog. The adapter goes into the static
				// BankSelectorHolder.bankSelector, replaced on each open and preset to the current
				// selection.
				List cardList = bankCardList.cardList;
				List gateList = bankCardList.gateList;
				BaseActivity baseActivity = activity;
				BankItem currentItem = selectedBankItem;
				BankItemSelectListener bankItemSelectListener = new BankItemSelectListener(this);
				
				View bankSelectView = new BankSelectLayout(
						baseActivity);
				RadioGroup radioGroup = (RadioGroup) (bankSelectView)
						.findViewById(com.zenbevio.secure.form.ResourceIds.BANK_TYPE_GROUP);
				ListView bankListView = (ListView) (bankSelectView)
						.findViewById(com.zenbevio.secure.form.ResourceIds.BANK_LIST);
				ActionDialog actionDialog = new ActionDialog(
						baseActivity);
				BankSelectorHolder.bankSelector = new BankSelector(
						baseActivity);
				BankSelectorHolder.bankSelector.selectedItem = currentItem;

				bankListView.setAdapter(BankSelectorHolder.bankSelector);

				bankListView.setOnItemClickListener(new BankItemClickListener(bankItemSelectListener,
						actionDialog));

				radioGroup.setOnCheckedChangeListener(new BankListCheckListener(gateList, cardList));

				// Picks the list to show. With a current cardType "0" item it shows the card list
				// and tab, hiding the tabs if gateList is empty. With no such item, an empty
				// gateList and a non-empty cardList, it shows the cards without tabs. Otherwise it
				// shows the gate list. For example, no selection, 0 gates and 3 cards takes the
				// middle branch.
				if(currentItem!=null&&currentItem.cardType.equals("0"))
				{
					BankSelectorHolder.bankSelector.setItems(cardList);
					radioGroup.check(com.zenbevio.secure.form.ResourceIds.BANK_TYPE_CARD);
					if(gateList!=null&&gateList.size()==0)
						radioGroup.setVisibility(8);
				}
				
				else if (gateList != null && gateList.size() == 0
						&& cardList != null && cardList.size() > 0) {
					BankSelectorHolder.bankSelector.setItems(cardList);
					radioGroup.setVisibility(8);
				} else {
					BankSelectorHolder.bankSelector.setItems(gateList);
					radioGroup.check(com.zenbevio.secure.form.ResourceIds.BANK_TYPE_GATE);
				}
				actionDialog.addContent(bankSelectView);
				actionDialog.hideMessage();
				actionDialog.show();
			} else if (view == bankIconView) {
				Intent intent = new Intent(activity, BaseActivity.class);
				intent.putExtra("activity_proxy", "PayIntro");
				intent.putExtra("EXTRA_SUPPORT_BANKITEM", selectedBankItem);
				launch(intent);	
			} else if (view == helpIconView || view == hintIconView) {
				// Each help dialog first dismisses the previous activeDialog, so the field only
				// ever holds the dialog currently shown.
				ResourceHelper.dismissDialog(activeDialog);
				activeDialog = PayDialogs.showTwoButtonDialog(activity,
						String.format(Locale.getDefault(), Strings.HELP_FORMAT, bankCardList.contactInfo), null,
						new ProtocolClickListener(this));
				activeDialog.setMessage(Strings.HELP_MESSAGE);
			} else if (view == expiryInput) {
				showExpiryPicker();
			} else if (view == bankNameLabel) {
				Intent intent = new Intent(activity, BaseActivity.class);
				intent.putExtra("activity_proxy", "BankSupport");
				launch(intent);
			} else if (view == introLink) {
				Intent intent = new Intent(activity, BaseActivity.class);
				intent.putExtra("activity_proxy", "PayIntro");
				intent.putExtra("EXTRA_SUPPORT_BANKITEM", selectedBankItem);
				launch(intent);
			} else if (view == supportIconView) {
				Intent intent = new Intent(activity, BaseActivity.class);
				intent.putExtra("activity_proxy", "PayIntro");
				intent.putExtra("EXTRA_SUPPORT_BANKITEM", selectedBankItem);
				launch(intent);	
			} else if (view == creditRow) {
				// Tapping the credit row opens a BankListDialog whose result goes to
				// BankSelectCallback.
				BankListDialog bankListDialog = new BankListDialog();
				bankListDialog.show(activity, new BankSelectCallback(this));
			} else if (view == creditIconView) {
				ResourceHelper.dismissDialog(activeDialog);
				activeDialog = PayDialogs.showButtonDialog(activity,
						String.format(Locale.getDefault(), Strings.EXPIRY_HELP_FORMAT, bankCardList.contactInfo), 
						new HelpClickListener(this),
						ResourceHelper.getDrawable(activity, "ll_credit_time"));
				activeDialog.setMessage(Strings.EXPIRY_HELP_MESSAGE);
			} else if (view == cvv2IconView) {
				ResourceHelper.dismissDialog(activeDialog);
				activeDialog = PayDialogs.showButtonDialog(activity,
						String.format(Locale.getDefault(), Strings.CVV2_HELP_FORMAT, bankCardList.contactInfo),
						new ServiceClickListener(this), 
					ResourceHelper.getDrawable(activity, "ll_credit_cvv2"));
					activeDialog.setMessage(Strings.CVV2_HELP_MESSAGE);
			}
		}
	}

	/**
	 * Enables next only when the countdown has finished and the fields that the card-number and
	 * CVV2 row visibility call for are non-empty. Both rows visible needs name, ID, phone and
	 * CVV2; only the card row needs name, ID and phone; only CVV2 needs ID, phone and CVV2;
	 * neither needs ID and phone. The card number and expiry are not checked here.
	 */
	static void updateNextButton(PayMainPage page) {
		String holderName = page.cardHolderInput.getText().toString().replace(" ", "");
		String idNumber = page.idNumberInput.getText().toString().replace(" ", "");
		String phoneNumber = page.phoneInput.getText().toString().replace(" ", "");
		String cvv2 = page.cvv2Input.getText().toString().replace(" ", "");
		// While the resend timer is still running, control falls through to the final disable.
		if (ResendTimer.isFinished(page.smsTaskManager.timer)) {
			if (page.cardNumberRow.getVisibility() == View.VISIBLE && page.cvv2Row.getVisibility() == View.VISIBLE) {
				if (!ResourceHelper.isEmpty(holderName) && !ResourceHelper.isEmpty(idNumber)
						&& !ResourceHelper.isEmpty(phoneNumber) && !ResourceHelper.isEmpty(cvv2)) {
					page.nextButton.setEnabled(true);
					return;
				}
				page.nextButton.setEnabled(false);
				return;
			}
			if (page.cardNumberRow.getVisibility() == View.VISIBLE && page.cvv2Row.getVisibility() == View.GONE) {
				if (!ResourceHelper.isEmpty(holderName) && !ResourceHelper.isEmpty(idNumber)
						&& !ResourceHelper.isEmpty(phoneNumber)) {
					page.nextButton.setEnabled(true);
					return;
				}
				page.nextButton.setEnabled(false);
				return;
			}
			if (page.cardNumberRow.getVisibility() == View.GONE && page.cvv2Row.getVisibility() == View.VISIBLE) {
				if (!ResourceHelper.isEmpty(idNumber) && !ResourceHelper.isEmpty(phoneNumber)
						&& !ResourceHelper.isEmpty(cvv2)) {
					page.nextButton.setEnabled(true);
					return;
				}
				page.nextButton.setEnabled(false);
				return;
			}
			// Reached only if either row is INVISIBLE rather than VISIBLE or GONE; the button is
			// then left as it was.
			if (page.cardNumberRow.getVisibility() != View.GONE || page.cvv2Row.getVisibility() != View.GONE) {
				return;
			}
			if (!ResourceHelper.isEmpty(idNumber) && !ResourceHelper.isEmpty(phoneNumber)) {
				page.nextButton.setEnabled(true);
				return;
			}
		}
		page.nextButton.setEnabled(false);
	}

	/**
	 * Calls the full validateInput, so every call can show a toast and clears the name or CVV2
	 * field if its row is hidden.
	 */
	static void updateSendSmsButton(PayMainPage page) {
		String smsCode = page.smsCodeInput.getText().toString().replace(" ", "");
		if (page.validateInput() && !ResourceHelper.isEmpty(smsCode)) {
			page.sendSmsButton.setEnabled(true);
		} else {
			page.sendSmsButton.setEnabled(false);
		}
	}

	// Looks up the flag string for the selected bank and checks the given position.
	static boolean isFlagSet(PayMainPage page, int index) {
		if (page.bankCardList.fieldFlags != null) {
			String flags = (String) page.bankCardList.fieldFlags.get(new StringBuilder(String.valueOf(page.selectedBankItem.bankCode))
					.append(page.selectedBankItem.cardType).toString());
			if (flags != null && flags.length() >= 7 && flags.charAt(index) == '1') {
				return true;
			}
		}
		return false;
	}

	/**
	 * Makes the view focusable, also in touch mode, before asking for focus; otherwise
	 * requestFocus fails on views whose focus was disabled.
	 */
	static void requestFieldFocus(View view) {
		view.setFocusable(true);
		view.setFocusableInTouchMode(true);
		view.requestFocus();
	}

	// The flags are a binary string; bits 0x40, 4 and 2 bring back hidden rows.
	static void showRequiredRows(PayMainPage page, String flags) {
		if (!ResourceHelper.isEmpty(flags)) {
			View focusView = null;
			// Parses the flags in base 2, so "1000110" gives 0x46 and sets all three tested bits.
			// A string with characters other than 0 and 1 throws NumberFormatException.
			int bits = Integer.parseInt(flags, 2);
			if ((bits & 0x40) != 0 && page.cardNumberRow.getVisibility() == View.GONE) {
				// Removing and re-adding moves the row to the end of formContainer. Revealed rows
				// therefore appear after the rows already shown, in the order card, CVV2, expiry.
				page.formContainer.removeView(page.cardNumberRow);
				page.formContainer.addView(page.cardNumberRow);
				page.cardNumberRow.setVisibility(View.VISIBLE);
				// Focus goes to the holder-name input when the card row is revealed; otherwise it
				// goes to the CVV2 row if that row was revealed.
				focusView = page.cardHolderInput;
			}
			if ((bits & 4) != 0 && page.cvv2Row.getVisibility() == View.GONE) {
				page.formContainer.removeView(page.cvv2Row);
				page.formContainer.addView(page.cvv2Row);
				page.cvv2Row.setVisibility(View.VISIBLE);
				if (focusView == null) {
					focusView = page.cvv2Row;
				}
			}
			if ((bits & 2) != 0 && page.expiryRow.getVisibility() == View.GONE) {
				page.formContainer.removeView(page.expiryRow);
				page.formContainer.addView(page.expiryRow);
				page.expiryRow.setVisibility(View.VISIBLE);
			}
			if (focusView != null) {
				focusView.requestFocus();
			}
		}
	}

	/**
	 * Reads characters 0, 1, 3 and 4, so a non-empty string shorter than 5 throws. Icons are only
	 * ever made visible here, never hidden, and introLink is shown for any non-empty flags.
	 */
	static void showHelpIcons(PayMainPage page, String flags) {
		if (!ResourceHelper.isEmpty(flags)) {
			Drawable drawable = ResourceHelper.getDrawable(page.activity, "ll_help_hint");
			if (flags.charAt(0) == '1') {
				page.bankIconView.setVisibility(View.VISIBLE);
				page.bankIconView.setImageDrawable(drawable);
			}
			if (flags.charAt(1) == '1') {
				page.helpIconView.setVisibility(View.VISIBLE);
				page.helpIconView.setImageDrawable(drawable);
			}
			if (flags.charAt(3) == '1') {
				page.hintIconView.setVisibility(View.VISIBLE);
				page.hintIconView.setImageDrawable(drawable);
			}
			if (flags.charAt(4) == '1') {
				page.supportIconView.setVisibility(View.VISIBLE);
				page.supportIconView.setImageDrawable(drawable);
				page.supportIconView.setOnClickListener(page);
			}
			page.introLink.setVisibility(View.VISIBLE);
		}
	}

	// Returns at most the first 10 digits of the card number.
	static String getCardPrefix(PayMainPage page) {
		String cardNumber;
		// Prefers the card number supplied in bankCardInfo over the typed one, with spaces
		// stripped from the typed one; typing "1234 5678 9012 3456" gives "1234567890".
		if (!ResourceHelper.isEmpty(page.bankCardInfo.cardNumber)) {
			cardNumber = page.bankCardInfo.cardNumber;
		} else {
			cardNumber = page.cardNumberInput.getText().toString().replace(" ", "");
		}
		return cardNumber.length() >= 10 ? cardNumber.substring(0, 10) : cardNumber;
	}

	static void clearPendingRequest(PayMainPage page) {
		page.pendingRequest = null;
	}
	
	/**
	 * Checks run in order and return at the first failure, so at most one toast appears: name,
	 * CVV2, card-number length, then ID, then phone. A hidden name or CVV2 row also clears that
	 * field as a side effect.
	 */
	final boolean validateInput() {
		boolean result = true;
		int cardNumberLength = cardNumberInput.getText().toString().replace(" ", "").length();

		// If the field still shows the masked saved value, the unmasked one is validated instead,
		// so an unedited pre-filled name or ID passes on its real content. The ID comparison
		// ignores case.
		String cardHolderName = ResourceHelper.maskName(savedCardNumber).equals(cardHolderInput.getText().toString().replace(" ", ""))? savedCardNumber: cardHolderInput.getText().toString().replace(" ", "");
		String idNumber = ResourceHelper.maskIdNumber(savedHolderName).equalsIgnoreCase(idNumberInput.getText().toString().replace(" ", ""))? savedHolderName: idNumberInput.getText().toString().replace(" ", "");
		String phoneNumber = phoneInput.getText().toString().replace(" ", "");
		String cvv2 = cvv2Input.getText().toString().replace(" ", "");
		
		if (cardNumberRow.getVisibility() == View.VISIBLE)
		{
			if (!ValidUtils.isValidName(cardHolderName)) {
				ResourceHelper.showToast(activity, Strings.INVALID_NAME);
				return false;
			}
		}
		else
		{
			cardHolderInput.setText("");
		}
		
		if (cvv2Row.getVisibility() == View.VISIBLE)
		{
			// An empty CVV2 fails without a toast; any other length than 3 fails with one.
			if(ResourceHelper.isEmpty(cvv2)) {
				return false;
			}	
			if (cvv2.length() != 3) {
				ResourceHelper.showToast(activity, Strings.INVALID_CVV2);
				return false;
			}
		}
		else
		{
			cvv2Input.setText("");
		}
		
		// Both branches require 14 to 19 digits. Only when lengthFlag is false and bankCardLength
		// is set must the count also match it exactly; for example, "16" with 19 digits fails.
		if (lengthFlag) {
			if ((cardNumberLength < 14) || (cardNumberLength > 19)) {
				ResourceHelper.showToast(activity, Strings.INVALID_CARD_NUMBER);
				return false;
			}
		} else {
			if ((cardNumberLength < 14) || (cardNumberLength > 19)) {
				ResourceHelper.showToast(activity, Strings.INVALID_CARD_NUMBER);
				return false;
			} else if (!ResourceHelper.isEmpty(bankCardLength)) {
				if (cardNumberLength != Integer.valueOf(bankCardLength)) {
					ResourceHelper.showToast(activity, Strings.INVALID_CARD_NUMBER);
					return false;
				}
			}
		}
		
		// ID is checked before phone, so an invalid ID hides a phone error until the ID is fixed.
		if (result && !IdCardUtils.isValid(idNumber)) {
			ResourceHelper.showToast(activity, Strings.INVALID_ID_NUMBER);
			result = false;
		} else if (result && !ValidUtils.isValidPhone(phoneNumber)) {
			ResourceHelper.showToast(activity, Strings.INVALID_PHONE);
			result = false;
		}
		
		return result;
	}
	
	private BankCard buildBankCard() {
		BankCard bankCard = new BankCard();
		String cardNumber = null;
		
		// Uses the same preference as getCardPrefix: the supplied card number first, then the
		// typed one.
		if(!ResourceHelper.isEmpty(bankCardInfo.cardNumber)) {
			cardNumber = bankCardInfo.cardNumber;
		} else {
			cardNumber = cardNumberInput.getText().toString().replace(" ", "");
		}

		String str1 = cardHolderInput.getText().toString().replace(" ", "");
		String str2 = idNumberInput.getText().toString().replace(" ", "");
		String str3 = phoneInput.getText().toString().replace(" ", "");
		String str4 = expiryInput.getText().toString().replace(" ", "");
		String str5 = cvv2Input.getText().toString().replace(" ", "");
		
		if (expiryRow.getVisibility() == View.VISIBLE)
			bankCard.validDate = (str4.substring(str4.length() - 3, str4.length() - 1) + str4.substring(0, 2));
		else
			bankCard.validDate = "";

		if (cvv2Row.getVisibility() == View.VISIBLE)
			bankCard.cvv2 = str5;
		else
			bankCard.cvv2 = "";
		
		if (cardNumberRow.getVisibility() == View.VISIBLE)
		{
			// An unchanged masked name is replaced by the unmasked savedCardNumber before it is
			// sent.
			if (ResourceHelper.maskName(savedCardNumber).equals(str1))
				bankCard.acctName = savedCardNumber;
			else
				bankCard.acctName = str1;
		}
		else
		{
			// With the name row hidden, the account name comes from bankCardInfo.
			boolean bool = bankCardInfo.payType.equals("1");
			bankCard.acctName = bool ? bankCardInfo.acctName : bankCardInfo.acctName;
		}

		bankCard.bankName = selectedBankItem.bankName;
		bankCard.bankCode = selectedBankItem.bankCode;
		bankCard.cardType = selectedBankItem.cardType;
		// The card number, ID and phone are each written to two BankCard fields with the same
		// value.
		bankCard.cardNo = bankCard.cardNumber = cardNumber;

		if (ResourceHelper.maskIdNumber(savedHolderName).equalsIgnoreCase(str2))	
			bankCard.idNo = bankCard.idNumber = savedHolderName;
		else
			bankCard.idNo = bankCard.idNumber = str2;

		bankCard.bindMobile = bankCard.phone = str3;

		bankCard.flag = defaultFlag;
		
		return bankCard;
	}

	@Override
	public final boolean onKeyDown(int keyCode) {
		return false;
	}

	@Override
	public final void onPause() {
		// When a card number came with the data, the field shows its masked form and is locked, so
		// edits cannot diverge from the value that buildBankCard sends.
		if (!ResourceHelper.isEmpty(bankCardInfo.cardNumber)) {
			cardNumberInput.setText(ResourceHelper.maskCardNumber(bankCardInfo.cardNumber));
			cardNumberInput.setOnKeyListener(null);
			cardNumberInput.setFocusable(false);
		}
	}

	@Override
	public final void onResume() {
	}

	/**
	 * When "1", applyBankItem rebuilds the form rows and resets it to "0". It is also the fourth
	 * argument of both requests.
	 */
	String showFlag = "0";
	private String cvv2Cache = "";
	/**
	 * Holds the unmasked bankCardInfo.acctName behind the masked holder-name field;
	 * savedHolderName holds the unmasked bankCardInfo.idNumber behind the masked ID field.
	 */
	private String savedCardNumber = "";
	String expiryCache = "";
	private String savedHolderName = "";

	CountdownListener smsListener = new PayMainCountdownListener(this);

	/**
	 * applyBankItem posts message 1 to this handler once the form is set up for a bank.
	 */
	Handler uiHandler = new BindCardHandler(this);
	
	/**
	 * With action 1, shows bankItemRow and writes the name to bankNameLabel2; with action 2,
	 * writes it to bankNameLabelAlt; any other value updates neither label. The text is the bank
	 * name, two spaces, then the type label.
	 */
	final void applyBankItem(BankItem bankItem, int action) {
		selectedBankItem = bankItem;
		
		if (showFlag.equals("1")) {
			if (formContainer != null) {
				// Re-adds the rows in a fixed order, undoing any reordering done by
				// showRequiredRows, then hides the optional ones until the flags below decide.
				formContainer.removeAllViews();
				formContainer.addView(cardNumberRow);
				formContainer.addView(hintRow);
				formContainer.addView(expiryRow);
				formContainer.addView(cvv2Row);
				formContainer.addView(limitRow);
				formContainer.addView(cardTypeRow);
				
			}
			
			cardNumberRow.setVisibility(View.GONE);
			expiryRow.setVisibility(View.GONE);
			cvv2Row.setVisibility(View.GONE);
			cardTypeRow.setVisibility(View.GONE);
			showFlag = "0";
		}

		smsCodeInput.setText("");
		String typeLabel = null;
		
		if (action == 1)
		{
			bankItemRow.setVisibility(View.VISIBLE);
			typeLabel = (bankItem.cardType.equals("1")) ? Strings.BANK_TYPE_LABEL_1 : Strings.BANK_TYPE_LABEL_OTHER;
			bankNameLabel2.setText(new StringBuilder(String.valueOf(bankItem.bankName)).append("  ").append(typeLabel).toString());
		}
		else if (action == 2)
		{
			typeLabel = (bankItem.cardType.equals("1")) ? Strings.BANK_TYPE_LABEL_1 : Strings.BANK_TYPE_LABEL_OTHER;
			bankNameLabelAlt.setText(new StringBuilder(String.valueOf(bankItem.bankName)).append("  ").append(typeLabel).toString());
		}
		
		formContainer.setVisibility(View.VISIBLE);
		footerContainer.setVisibility(View.VISIBLE);
		// Flag characters 1, 5 and 6 turn on the card-number, CVV2 and expiry rows. For "0100011"
		// all three show, and a null or too-short string leaves that row to its fallback.
		String formFlags = CardUtils.getFieldFlags(bankCardList, bankItem);

		if (!((formFlags == null) || (formFlags.length() < 2) || (formFlags.charAt(1) != '1')))
		{
			cardNumberRow.setVisibility(View.VISIBLE);
		}
		else
		{
			// Even when the flags do not ask for it, the name row is shown when the data carries
			// an account name.
			if (ResourceHelper.isEmpty(bankCardInfo.acctName))
				cardNumberRow.setVisibility(View.GONE);
			else
				cardNumberRow.setVisibility(View.VISIBLE);
		}

		if (!((formFlags == null) || (formFlags.length() < 6) || (formFlags.charAt(5) != '1')))
		{
			cvv2Row.setVisibility(View.VISIBLE);
		}
		else
		{
			cvv2Row.setVisibility(View.GONE);
		}

		if (!((formFlags == null) || (formFlags.length() < 7) || (formFlags.charAt(6) != '1')))
		{
			expiryRow.setVisibility(View.VISIBLE);
		}
		else
		{
			expiryRow.setVisibility(View.GONE);
		}

		if (bankCardInfo != null)
		{
			// Both branches pre-fill the masked name and ID. When lockFlag is "1" or payType is
			// "1", the else branch also removes key listeners and focus so the pre-filled values
			// cannot be edited.
			if (!bankCardInfo.lockFlag.equals("1") && !bankCardInfo.payType.equals("1"))
			{
				if (cardNumberRow.getVisibility() == View.VISIBLE)
				{
					savedCardNumber = bankCardInfo.acctName;
					cardHolderInput.setText(ResourceHelper.maskName(savedCardNumber));
				}
				savedHolderName = bankCardInfo.idNumber;
				idNumberInput.setText(ResourceHelper.maskIdNumber(savedHolderName));
				
			}
			else
			{
				if (cardNumberRow.getVisibility() == View.VISIBLE)
				{
					savedCardNumber = bankCardInfo.acctName;
					cardHolderInput.setText(ResourceHelper.maskName(savedCardNumber));
				}
				savedHolderName = bankCardInfo.idNumber;
				idNumberInput.setText(ResourceHelper.maskIdNumber(savedHolderName));
				
				cardNumberRow.setOnKeyListener(null);
				cardNumberRow.setFocusable(false);
				cardHolderInput.setOnKeyListener(null);
				cardHolderInput.setFocusable(false);
				idNumberInput.setOnKeyListener(null);
				idNumberInput.setFocusable(false);
			}
		}
	
		// Posted last so the handler sees the final row visibility.
		uiHandler.obtainMessage(1).sendToTarget();
	}
	
	private View creditRow;
	public final void showExpiryPicker() {
		String strDate = expiryInput.getText().toString().trim();
		int len = strDate.length();
		// The year is the four characters ending one before the last and the month is the first
		// two. Text shorter than 5 characters, or non-numeric, throws here.
		int mYear = Integer.parseInt(strDate.substring(len - 5, len - 1));
		int mMonth = Integer.parseInt(strDate.substring(0, 2));

		// Opens a new picker only if none is showing, so repeated taps do not stack dialogs.
		if (pickerDialog == null || !pickerDialog.isShowing())
		{
			pickerDialog = ExpiryPickerDialog.showExpiryPicker(activity,
					mYear, mMonth, new DatePickerListener(this));
		}
	}
}
