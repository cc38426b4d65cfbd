/*
 * Builds a card-verification form in code, with a title bar on top and a scroll view below that
 * holds one vertical column. The column shows read-only label/value rows for phone number, user
 * name, ID number, bank name and card type. Below them are input rows for CVV, expiry, mobile
 * number and SMS code, then a tip line, a link line and a disabled confirm button. Most value
 * views start empty, the CVV and expiry rows start GONE, and both buttons start disabled. Each of
 * these carries an id from ResourceIds, so other code can fill, show or enable it with
 * findViewById. No fields are kept, and the view tree is the only state.
 */
package com.zenbevio.secure.form;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zenbevio.secure.res.ResourceHelper;
import com.zenbevio.secure.widget.ClearEditText;
import com.zenbevio.secure.widget.SmsCodeEditText;

/**
 * Holds only a constructor, so every child is created and attached during construction and the
 * form is complete once the constructor returns.
 */
public final class CardFormLayout extends LinearLayout {

	/**
	 * The order of the addView calls sets the on-screen order, top to bottom, so a new row must be
	 * added between the addView calls of its neighbours.
	 */
	public CardFormLayout(Context context) {
		super(context);
		// -1 is MATCH_PARENT for both width and height, and orientation 1 is VERTICAL, so the
		// title bar stacks above the scroll view.
		setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
		setOrientation(1);
		setBackgroundColor(ResourceHelper.getColor(context, "ll_bg_activity"));
		addView(new TitleBarView(context));

		// A ScrollView accepts a single direct child, so every row below goes into the content
		// column instead of into the scroll view itself.
		ScrollView scrollview = new ScrollView(context);
		// Height -2 is WRAP_CONTENT, so the scroll view is only as tall as the column it wraps.
		scrollview.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
		scrollview.setScrollBarStyle(8);
		addView(scrollview);

		LinearLayout content = new LinearLayout(context);
		content.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
		content.setOrientation(1);
		scrollview.addView(content);

		// Phone row: a fixed 60dp-tall white strip with the label and the number side by side.
		LinearLayout llPhone = new LinearLayout(context);
		android.widget.LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				ResourceHelper.dpToPx(context, 60.0F));
		llPhone.setLayoutParams(params);
		llPhone.setBackgroundResource(android.R.color.white);
		llPhone.setOrientation(LinearLayout.HORIZONTAL);

		TextView tvPhone = new TextView(context);
		params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.MATCH_PARENT);
		params.setMargins(ResourceHelper.dimenToPx(context, DimenResources.PADDING_SMALL), 0, 0, 0);
		tvPhone.setLayoutParams(params);
		// Gravity 17 is CENTER, and with MATCH_PARENT height this centres the label vertically in
		// the 60dp row.
		tvPhone.setGravity(17);
		tvPhone.setTextColor(Color.parseColor(ColorResources.TEXT_SECONDARY));
		tvPhone.setText(Strings.PHONE_LABEL);
		tvPhone.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper.dpToPx(context, DimenResources.TEXT_SIZE_NORMAL));

		// The number is left without text here, and whatever code finds it by the PHONE_NUMBER id
		// supplies it.
		TextView tvPhoneNumber = new TextView(context);
		LinearLayout.LayoutParams phoneNumberParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.MATCH_PARENT);
		// the left margin keeps a gap between the label and the number
		phoneNumberParams.setMargins(ResourceHelper.dimenToPx(context, DimenResources.PADDING_SMALL), 0, 0, 0);
		tvPhoneNumber.setLayoutParams(phoneNumberParams);
		tvPhoneNumber.setGravity(17);
		tvPhoneNumber.setTextColor(Color.parseColor(ColorResources.TEXT_PRIMARY));
		tvPhoneNumber.setId(ResourceIds.PHONE_NUMBER);
		tvPhoneNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper.dpToPx(context, DimenResources.TEXT_SIZE_NORMAL));

		llPhone.addView(tvPhone);
		llPhone.addView(tvPhoneNumber);
		content.addView(llPhone);

		// A full-width divider 1dp thick in light grey; the same pattern repeats under each
		// section title.
		View viewDirver = new View(context);
		params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				ResourceHelper.dpToPx(context, 1.0F));
		viewDirver.setLayoutParams(params);
		viewDirver.setBackgroundColor(Color.parseColor("#d7d7d7"));
		content.addView(viewDirver);

		// Section title with an icon drawn at its left, 5dp from the text, and a 10dp gap below
		// before the divider.
		TextView tvUser = new TextView(context);
		params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		params.setMargins(ResourceHelper.dimenToPx(context, DimenResources.MARGIN_HORIZONTAL),
				ResourceHelper.dimenToPx(context, DimenResources.INFO_MARGIN_TOP), 0,
				ResourceHelper.dpToPx(context, 10.0F));
		tvUser.setLayoutParams(params);
		tvUser.setTextColor(Color.parseColor(ColorResources.TEXT_PRIMARY));
		tvUser.setText(Strings.USER_INFO_TITLE);
		tvUser.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper.dpToPx(context, DimenResources.TEXT_SIZE_NORMAL));
		// Passing null removes any default background, so the column's background shows through.
		tvUser.setBackgroundDrawable(null);
		tvUser.setCompoundDrawablesWithIntrinsicBounds(
				ResourceHelper.getDrawable(context, "ll_people"), null, null, null);
		tvUser.setCompoundDrawablePadding(ResourceHelper.dpToPx(context, 5.0F));
		tvUser.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper.dpToPx(context, DimenResources.TEXT_SIZE_NORMAL));
		content.addView(tvUser);

		View viewDirver2 = new View(context);
		params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				ResourceHelper.dpToPx(context, 1.0F));
		viewDirver2.setLayoutParams(params);
		viewDirver2.setBackgroundColor(Color.parseColor("#d7d7d7"));
		content.addView(viewDirver2);

		// Label/value row pattern used for user name, ID number, bank name and card type, inset on
		// both sides by MARGIN_HORIZONTAL.
		LinearLayout llUserName = new LinearLayout(context);
		params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		params.setMargins(
				ResourceHelper.dpToPx(context, DimenResources.MARGIN_HORIZONTAL),
				ResourceHelper.dpToPx(context, DimenResources.INFO_MARGIN_TOP),
				ResourceHelper.dpToPx(context, DimenResources.MARGIN_HORIZONTAL), 0);
		llUserName.setLayoutParams(params);
		llUserName.setOrientation(LinearLayout.HORIZONTAL);

		TextView tvUserName = new TextView(context);
		// Width 0 with weight 1 gives the label all the width left after the WRAP_CONTENT value,
		// which pushes the value against the right margin.
		params = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
		params.weight = 1;
		tvUserName.setLayoutParams(params);
		tvUserName.setTextColor(Color.parseColor(ColorResources.TEXT_SECONDARY));
		tvUserName.setText(Strings.USER_NAME_LABEL);

		TextView tvShowName = new TextView(context);
		params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		tvShowName.setLayoutParams(params);
		tvShowName.setTextColor(Color.parseColor(ColorResources.TEXT_PRIMARY));
		// Left empty, and filled through the USER_NAME id.
		tvShowName.setId(ResourceIds.USER_NAME);

		llUserName.addView(tvUserName);
		llUserName.addView(tvShowName);
		content.addView(llUserName);

		LinearLayout llIdName = new LinearLayout(context);
		params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		params.setMargins(
				ResourceHelper.dpToPx(context, DimenResources.MARGIN_HORIZONTAL),
				ResourceHelper.dpToPx(context, DimenResources.INFO_MARGIN_TOP),
				ResourceHelper.dpToPx(context, DimenResources.MARGIN_HORIZONTAL), 0);
		llIdName.setLayoutParams(params);
		llIdName.setOrientation(LinearLayout.HORIZONTAL);

		TextView tvIdName = new TextView(context);
		params = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
		params.weight = 1;
		tvIdName.setLayoutParams(params);
		tvIdName.setTextColor(Color.parseColor(ColorResources.TEXT_SECONDARY));
		tvIdName.setText(Strings.ID_NUMBER_LABEL);

		TextView tvShowIdName = new TextView(context);
		params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		tvShowIdName.setLayoutParams(params);
		tvShowIdName.setTextColor(Color.parseColor(ColorResources.TEXT_PRIMARY));
		tvShowIdName.setId(ResourceIds.ID_NUMBER);
		// Unlike the other value views, this one has default text, which stays until code replaces
		// it through the ID_NUMBER id.
		tvShowIdName.setText(Strings.ID_NUMBER_DEFAULT);

		llIdName.addView(tvIdName);
		llIdName.addView(tvShowIdName);
		content.addView(llIdName);

		LinearLayout llBankName = new LinearLayout(context);
		params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		params.setMargins(
				ResourceHelper.dpToPx(context, DimenResources.MARGIN_HORIZONTAL),
				ResourceHelper.dpToPx(context, DimenResources.INFO_MARGIN_TOP),
				ResourceHelper.dpToPx(context, DimenResources.MARGIN_HORIZONTAL), 0);
		llBankName.setLayoutParams(params);
		llBankName.setOrientation(LinearLayout.HORIZONTAL);

		TextView tvBankName = new TextView(context);
		params = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
		params.weight = 1;
		tvBankName.setLayoutParams(params);
		tvBankName.setTextColor(Color.parseColor(ColorResources.TEXT_SECONDARY));
		tvBankName.setText(Strings.BANK_NAME_LABEL);

		TextView tvShowBankName = new TextView(context);
		params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		tvShowBankName.setLayoutParams(params);
		tvShowBankName.setTextColor(Color.parseColor(ColorResources.TEXT_PRIMARY));
		// Left empty, and filled through the BANK_NAME id.
		tvShowBankName.setId(ResourceIds.BANK_NAME);

		llBankName.addView(tvBankName);
		llBankName.addView(tvShowBankName);
		content.addView(llBankName);

		TextView tvCard = new TextView(context);
		params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		params.setMargins(ResourceHelper.dimenToPx(context, DimenResources.MARGIN_HORIZONTAL),
				ResourceHelper.dimenToPx(context, DimenResources.INFO_MARGIN_TOP), 0,
				ResourceHelper.dpToPx(context, 10.0F));
		tvCard.setLayoutParams(params);
		tvCard.setTextColor(Color.parseColor(ColorResources.TEXT_PRIMARY));
		tvCard.setText(Strings.CARD_INFO_TITLE);
		tvCard.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper.dpToPx(context, DimenResources.TEXT_SIZE_NORMAL));
		tvCard.setBackgroundDrawable(null);
		tvCard.setCompoundDrawablesWithIntrinsicBounds(
				ResourceHelper.getDrawable(context, "ll_card"), null, null, null);
		tvCard.setCompoundDrawablePadding(ResourceHelper.dpToPx(context, 5.0F));
		tvCard.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper.dpToPx(context, DimenResources.TEXT_SIZE_NORMAL));
		content.addView(tvCard);

		View cardView = new View(context);
		params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				ResourceHelper.dpToPx(context, 1.0F));
		cardView.setLayoutParams(params);
		cardView.setBackgroundColor(Color.parseColor("#d7d7d7"));
		content.addView(cardView);

		LinearLayout llCardType = new LinearLayout(context);
		params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		params.setMargins(
				ResourceHelper.dpToPx(context, DimenResources.MARGIN_HORIZONTAL),
				ResourceHelper.dpToPx(context, DimenResources.INFO_MARGIN_TOP),
				ResourceHelper.dpToPx(context, DimenResources.MARGIN_HORIZONTAL), 0);
		llCardType.setLayoutParams(params);
		llCardType.setOrientation(LinearLayout.HORIZONTAL);

		TextView tvCardType = new TextView(context);
		params = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
		params.weight = 1;
		tvCardType.setLayoutParams(params);
		tvCardType.setTextColor(Color.parseColor(ColorResources.TEXT_SECONDARY));
		tvCardType.setText(Strings.CARD_TYPE_LABEL);

		TextView tvShowCardType = new TextView(context);
		params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		tvShowCardType.setLayoutParams(params);
		tvShowCardType.setTextColor(Color.parseColor(ColorResources.TEXT_PRIMARY));
		// The only bold value in the form, which sets the card type apart from the other rows.
		tvShowCardType.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		tvShowCardType.setId(ResourceIds.CARD_TYPE);

		llCardType.addView(tvCardType);
		llCardType.addView(tvShowCardType);
		content.addView(llCardType);

		// Full-width line with right-aligned text, empty at creation and reachable through the TIP
		// id.
		TextView tvTip = new TextView(context);
		params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		params.setMargins(ResourceHelper.dimenToPx(context, DimenResources.MARGIN_HORIZONTAL), 0,
				ResourceHelper.dimenToPx(context, DimenResources.MARGIN_HORIZONTAL), 0);
		tvTip.setLayoutParams(params);
		tvTip.setTextColor(Color.parseColor(ColorResources.TEXT_SECONDARY));
		tvTip.setGravity(Gravity.RIGHT);
		tvTip.setId(ResourceIds.TIP);

		content.addView(tvTip);

		// CVV input row, INPUT_HEIGHT tall, which starts GONE and takes no space until it is made
		// visible through CVV_LAYOUT.
		LinearLayout llCardNo = new LinearLayout(context);
		params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				ResourceHelper.dimenToPx(context, DimenResources.INPUT_HEIGHT));
		params.setMargins(ResourceHelper.dimenToPx(context, DimenResources.MARGIN_HORIZONTAL),
				ResourceHelper.dimenToPx(context, DimenResources.ROW_MARGIN_TOP),
				ResourceHelper.dimenToPx(context, DimenResources.MARGIN_HORIZONTAL), 0);
		llCardNo.setLayoutParams(params);
		// The row's drawable state (focused, pressed) follows its children, so the box background
		// can react when the edit text inside gains focus.
		llCardNo.setAddStatesFromChildren(true);
		// Uses the same background drawable id as the expiry, mobile and SMS boxes, so all input
		// boxes look alike.
		llCardNo.setBackgroundDrawable(ResourceHelper.getDrawableById(context, 300102));
		llCardNo.setOrientation(LinearLayout.HORIZONTAL);
		llCardNo.setId(ResourceIds.CVV_LAYOUT);
		llCardNo.setVisibility(View.GONE);

		TextView sizeTextView = new TextView(context);
		sizeTextView.setLayoutParams(new LinearLayout.LayoutParams(
				ResourceHelper.dimenToPx(context, DimenResources.LABEL_WIDTH), -1));
		// Gravity 16 is CENTER_VERTICAL, so the label sits in the middle of the MATCH_PARENT-tall
		// row.
		sizeTextView.setGravity(16);
		sizeTextView.setPadding(ResourceHelper.dimenToPx(context, DimenResources.PADDING_SMALL), 0,
				0, 0);
		sizeTextView.setTextColor(Color.parseColor(ColorResources.TEXT_PRIMARY));
		sizeTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper.dpToPx(context,
				DimenResources.TEXT_SIZE_NORMAL));
		sizeTextView.setText(Strings.CVV_LABEL);

		ClearEditText editTextView = new ClearEditText(context);
		// MATCH_PARENT in both directions lets the field take all the row width left after the
		// fixed-width label.
		editTextView.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
		editTextView.setBackgroundDrawable(null);
		editTextView.setHint(Strings.CVV_HINT);
		// LengthFilter caps the text at 3 characters, so typing a fourth digit is ignored and
		// pasting "1234" leaves "123".
		editTextView.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				3) });
		editTextView.setSingleLine(true);
		editTextView.setId(ResourceIds.CVV_INPUT);
		// TYPE_CLASS_NUMBER brings up a digit keypad, and the password transformation shows dots
		// while getText still returns the real digits.
		editTextView.setInputType(InputType.TYPE_CLASS_NUMBER);
		editTextView.setTransformationMethod(PasswordTransformationMethod.getInstance());

		llCardNo.addView(sizeTextView);
		llCardNo.addView(editTextView);
		content.addView(llCardNo);

		// Expiry row, built like the CVV box but holding a plain TextView instead of an edit text;
		// it also starts GONE until it is shown through EXPIRY_LAYOUT.
		LinearLayout llCardNo2 = new LinearLayout(context);
		params = new LinearLayout.LayoutParams(-1,
				ResourceHelper.dimenToPx(context, DimenResources.INPUT_HEIGHT));
		params.setMargins(ResourceHelper.dimenToPx(context, DimenResources.MARGIN_HORIZONTAL),
				ResourceHelper.dimenToPx(context, DimenResources.ROW_MARGIN_TOP),
				ResourceHelper.dimenToPx(context, DimenResources.MARGIN_HORIZONTAL), 0);
		llCardNo2.setLayoutParams(params);
		llCardNo2.setAddStatesFromChildren(true);
		llCardNo2.setBackgroundDrawable(ResourceHelper.getDrawableById(context, 300102));
		llCardNo2.setOrientation(LinearLayout.HORIZONTAL);
		llCardNo2.setVisibility(View.GONE);
		llCardNo2.setId(ResourceIds.EXPIRY_LAYOUT);

		TextView tvCardNo2 = new TextView(context);
		tvCardNo2.setLayoutParams(new LinearLayout.LayoutParams(ResourceHelper
				.dimenToPx(context, DimenResources.LABEL_WIDTH), -1));
		tvCardNo2.setGravity(16);
		tvCardNo2.setPadding(ResourceHelper.dimenToPx(context, DimenResources.PADDING_SMALL), 0, 0,
				0);
		tvCardNo2.setTextColor(Color.parseColor(ColorResources.TEXT_PRIMARY));
		tvCardNo2.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper.dpToPx(context,
				DimenResources.TEXT_SIZE_NORMAL));
		tvCardNo2.setText(Strings.EXPIRY_LABEL);

		// Fills the space after the label, with blue text and no text of its own until it is set
		// through EXPIRY_TEXT.
		TextView tvCardInfo = new TextView(context);
		tvCardInfo.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
		tvCardInfo.setGravity(16);
		tvCardInfo.setTextColor(ResourceHelper.getColor(context, "ll_stand_blue_color"));
		tvCardInfo.setBackgroundDrawable(null);
		tvCardInfo
				.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper.dpToPx(context, DimenResources.TEXT_SIZE_NORMAL));
		tvCardInfo.setId(ResourceIds.EXPIRY_TEXT);

		llCardNo2.addView(tvCardNo2);
		llCardNo2.addView(tvCardInfo);
		content.addView(llCardNo2);

		// Mobile input row, visible from the start; the box holds a label, the edit text and a
		// clear icon.
		LinearLayout editTextNo = new LinearLayout(context);
		params = new LinearLayout.LayoutParams(-1,
				ResourceHelper.dimenToPx(context, DimenResources.INPUT_HEIGHT));
		params.setMargins(ResourceHelper.dimenToPx(context, DimenResources.MARGIN_HORIZONTAL),
				ResourceHelper.dimenToPx(context, DimenResources.ROW_MARGIN_TOP),
				ResourceHelper.dimenToPx(context, DimenResources.MARGIN_HORIZONTAL), 0);
		editTextNo.setLayoutParams(params);
		editTextNo.setAddStatesFromChildren(true);
		editTextNo.setBackgroundDrawable(ResourceHelper.getDrawableById(context, 300102));
		editTextNo.setOrientation(LinearLayout.HORIZONTAL);

		TextView tvCardNo = new TextView(context);
		tvCardNo.setLayoutParams(new LinearLayout.LayoutParams(ResourceHelper
				.dimenToPx(context, DimenResources.LABEL_WIDTH), -1));
		tvCardNo.setGravity(16);
		tvCardNo.setPadding(ResourceHelper.dimenToPx(context, DimenResources.PADDING_SMALL), 0, 0, 0);
		tvCardNo.setTextColor(Color.parseColor(ColorResources.TEXT_PRIMARY));
		tvCardNo.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper.dpToPx(context,
				DimenResources.TEXT_SIZE_NORMAL));
		tvCardNo.setText(Strings.MOBILE_LABEL);

		// Width 0 with weight 1 makes the field share the row with the clear icon, taking whatever
		// the fixed label and the icon leave.
		ClearEditText etCardNo = new ClearEditText(context);
		params = new LinearLayout.LayoutParams(0, -1);
		params.weight = 1;
		etCardNo.setLayoutParams(params);
		etCardNo.setBackgroundDrawable(null);
		etCardNo.setHint(Strings.MOBILE_HINT);
		// At most 13 characters are kept, and a fourteenth is dropped.
		etCardNo.setFilters(new InputFilter[] { new InputFilter.LengthFilter(13) });
		etCardNo.setSingleLine(true);
		etCardNo.setId(ResourceIds.MOBILE_INPUT);
		// TYPE_CLASS_PHONE brings up the phone keypad.
		etCardNo.setInputType(InputType.TYPE_CLASS_PHONE);

		// Clear icon, 20dp high and centred vertically, with right padding to keep it off the box
		// edge; it starts GONE, so at first the field runs to the end of the box.
		ImageView ivClear = new ImageView(context);
		params = new LinearLayout.LayoutParams(-2,
				ResourceHelper.dpToPx(context, 20.0F));
		params.gravity = Gravity.CENTER_VERTICAL;
		ivClear.setLayoutParams(params);
		ivClear.setPadding(0, 0, ResourceHelper.dimenToPx(context, DimenResources.PADDING_SMALL), 0);
		ivClear.setImageDrawable(ResourceHelper.getDrawableById(context, 300104));
		ivClear.setId(ResourceIds.MOBILE_CLEAR);
		ivClear.setVisibility(View.GONE);

		editTextNo.addView(tvCardNo);
		editTextNo.addView(etCardNo);
		editTextNo.addView(ivClear);

		content.addView(editTextNo);

		// SMS row with no background of its own: the boxed code field on the left and the send
		// button on the right.
		LinearLayout llSMSContent = new LinearLayout(context);
		params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				ResourceHelper.dimenToPx(context, DimenResources.INPUT_HEIGHT));
		params.setMargins(ResourceHelper.dimenToPx(context, DimenResources.MARGIN_HORIZONTAL),
				ResourceHelper.dimenToPx(context, DimenResources.ROW_MARGIN_TOP),
				ResourceHelper.dimenToPx(context, DimenResources.MARGIN_HORIZONTAL), 0);
		llSMSContent.setLayoutParams(params);
		llSMSContent.setOrientation(LinearLayout.HORIZONTAL);

		// Width 0 with weight 1 gives the box the width left after the 88dp button.
		LinearLayout llPre = new LinearLayout(context);
		params = new LinearLayout.LayoutParams(0,
				ResourceHelper.dimenToPx(context, DimenResources.INPUT_HEIGHT));
		params.weight = 1;
		llPre.setLayoutParams(params);
		llPre.setAddStatesFromChildren(true);
		llPre.setBackgroundDrawable(ResourceHelper.getDrawableById(context, 300102));
		llPre.setOrientation(LinearLayout.HORIZONTAL);

		TextView textView = new TextView(context);
		textView.setLayoutParams(new LinearLayout.LayoutParams(
				ResourceHelper.dimenToPx(context, DimenResources.LABEL_WIDTH), -1));
		textView.setGravity(16);
		textView.setPadding(ResourceHelper.dimenToPx(context, DimenResources.PADDING_SMALL), 0, 0,
				0);
		textView.setTextColor(Color.parseColor(ColorResources.TEXT_PRIMARY));
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper.dpToPx(context,
				DimenResources.TEXT_SIZE_NORMAL));
		textView.setText(Strings.SMS_CODE_LABEL);

		// Only single-line input is set here, with no length filter or input type, and 8dp of
		// right padding keeps the text off the box edge.
		SmsCodeEditText etSMS = new SmsCodeEditText(context);
		params = new LinearLayout.LayoutParams(0, -1);
		params.weight = 1;
		etSMS.setLayoutParams(params);
		etSMS.setPadding(0, 0, ResourceHelper.dpToPx(context, 8.0F), 0);
		etSMS.setBackgroundDrawable(null);
		etSMS.setHint(Strings.SMS_CODE_HINT);
		etSMS.setSingleLine(true);
		etSMS.setId(ResourceIds.SMS_CODE_INPUT);

		llPre.addView(textView);
		llPre.addView(etSMS);

		// Send button, 88dp wide and INPUT_HEIGHT tall to match the box; zero padding leaves the
		// whole 88dp for the label text.
		Button btnSend = new Button(context);
		btnSend.setLayoutParams(new LinearLayout.LayoutParams(
				ResourceHelper.dpToPx(context, 88.0F),
				ResourceHelper.dimenToPx(context, DimenResources.INPUT_HEIGHT)));
		btnSend.setBackgroundDrawable(ResourceHelper.getDrawableById(context, 300103));
		// The button starts disabled, so it cannot be tapped until other code enables it through
		// SEND_SMS_BUTTON.
		btnSend.setEnabled(false);
		btnSend.setTextColor(ResourceHelper.getButtonTextColor(context));
		btnSend.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper.dpToPx(context,
				DimenResources.TEXT_SIZE_NORMAL));
		btnSend.setText(Strings.SEND_SMS_CODE);
		btnSend.setId(ResourceIds.SEND_SMS_BUTTON);
		btnSend.setPadding(0, 0, 0, 0);

		llSMSContent.addView(llPre);
		llSMSContent.addView(btnSend);

		content.addView(llSMSContent);

		// Hint line under the SMS row, with the tip text on the left and a link on the right.
		LinearLayout llLabel = new LinearLayout(context);
		params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		params.setMargins(
				ResourceHelper.dpToPx(context, DimenResources.MARGIN_HORIZONTAL),
				ResourceHelper.dpToPx(context, DimenResources.INFO_MARGIN_TOP),
				ResourceHelper.dpToPx(context, DimenResources.MARGIN_HORIZONTAL), 0);
		llLabel.setLayoutParams(params);
		llLabel.setOrientation(LinearLayout.HORIZONTAL);
		llLabel.setVisibility(View.VISIBLE);

		// Wraps its content and starts empty; the small grey text is set later through SMS_TIP.
		TextView tvLabel = new TextView(context);
		tvLabel.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		tvLabel.setBackgroundDrawable(null);
		tvLabel.setTextColor(Color.parseColor("#666666"));
		tvLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper.dpToPx(context,
				DimenResources.TEXT_SIZE_SMALL));
		tvLabel.setId(ResourceIds.SMS_TIP);

		// Weighted to fill the rest of the line, so right gravity puts the blue link at the far
		// edge; it starts GONE until shown through SMS_LINK.
		TextView tvSend = new TextView(context);
		params = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
		params.weight = 1;
		tvSend.setLayoutParams(params);
		tvSend.setBackgroundDrawable(null);
		tvSend.setTextColor(ResourceHelper.getColor(context, "ll_stand_blue_color"));
		tvSend.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper.dpToPx(context,
				DimenResources.TEXT_SIZE_SMALL));
		tvSend.setText(Strings.SMS_LINK_TEXT);
		tvSend.setGravity(Gravity.RIGHT);
		tvSend.setId(ResourceIds.SMS_LINK);
		tvSend.setVisibility(View.GONE);

		llLabel.addView(tvLabel);
		llLabel.addView(tvSend);

		content.addView(llLabel);

		// Confirm button, full width inside the side margins, with 26dp above it and 20dp below so
		// it does not sit flush against the bottom when scrolled to the end.
		Button agreBut = new Button(context);
		params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				ResourceHelper.dimenToPx(context, DimenResources.INPUT_HEIGHT));
		params.setMargins(ResourceHelper.dimenToPx(context, DimenResources.MARGIN_HORIZONTAL),
				ResourceHelper.dpToPx(context, 26.0F),
				ResourceHelper.dimenToPx(context, DimenResources.MARGIN_HORIZONTAL),
				ResourceHelper.dpToPx(context, 20.0F));

		agreBut.setLayoutParams(params);
		agreBut.setBackgroundDrawable(ResourceHelper.getDrawableById(context, 300103));
		// The button starts disabled, so the form cannot be confirmed until other code enables it
		// through CONFIRM_BUTTON.
		agreBut.setEnabled(false);
		agreBut.setTextColor(ResourceHelper.getButtonTextColor(context));
		agreBut.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper.dpToPx(context,
				DimenResources.TEXT_SIZE_LARGE));
		agreBut.setText(Strings.CONFIRM);
		agreBut.setId(ResourceIds.CONFIRM_BUTTON);
		content.addView(agreBut);
	}
}
