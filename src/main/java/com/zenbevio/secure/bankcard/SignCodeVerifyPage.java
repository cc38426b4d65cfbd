/*
 * Gesture pattern page whose mode comes from the SIGNCODE_EXTRA_ACTION extra. switchMode shows the
 * verify screen only for VERIFY. onPatternDetected collects a pattern twice and saves it only in
 * SET or FOUND mode, and sends the drawing to SmsVerifyTask in any other mode. The forgot link
 * starts an ID card step as request 2, whose success starts an SMS step as request 3, whose
 * success switches to FOUND. verifyMode, firstPattern and patternAttempts are the state shared
 * between these methods.
 */
package com.zenbevio.secure.bankcard;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.BankCardData;
import com.zenbevio.secure.model.CardData;
import com.zenbevio.secure.model.PayData;
import com.zenbevio.secure.form.ResourceIds;
import com.zenbevio.secure.form.SmsVerifyView;
import com.zenbevio.secure.form.Strings;
import com.zenbevio.secure.res.PayDataRegistry;
import com.zenbevio.secure.res.ResourceHelper;
import com.zenbevio.secure.widget.LockPatternView;
import com.zenbevio.secure.widget.LockPatternView.DisplayMode;
import com.zenbevio.secure.widget.OnPatternListener;
import com.zenbevio.secure.widget.PatternCodec;
import com.zenbevio.secure.widget.PatternView;

import java.util.List;

public final class SignCodeVerifyPage extends PageBase implements
		View.OnClickListener, OnPatternListener {

	/** The pattern. */
	LockPatternView patternView;

	/** The pattern indicator view. */
	private PatternView patternIndicator;
	private TextView titleView, idCardLink;
	private BankCard selectedCard; // 当前选中的卡
	/** The session data. */
	private PayData session;
	private BankCardData bankInfo;

	/** The action. */
	String action;

	/** The id number. */
	private String idNo;

	/** The verify mode. */
	private String verifyMode;

	/** The first pattern. */
	private String firstPattern;

	/** The pattern attempts. */
	private int patternAttempts = 0;

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.zenbevio.secure.bankcard.PageBase#init()
	 */
	@Override
	public final void init() {
		// session and its bankCardData must exist; when payProduct is "1", the ID number from the
		// intent later becomes the key for saving a pattern.
		setContentLayout(new SmsVerifyView(activity));
		session = PayDataRegistry.getPayData(activity.payDataKey);
		bankInfo = session.bankCardData;
		action = activity.getIntent().getStringExtra(
				"SIGNCODE_EXTRA_ACTION");
		if (bankInfo.payProduct.equals("1")){
			idNo = activity.getIntent().getStringExtra("intent_id_no");
		}
		patternView = (LockPatternView) findView(ResourceIds.gestureInput);
		patternView.setOnPatternListener(this);
		patternIndicator = (PatternView) findView(ResourceIds.patternPreview);
		titleView = (TextView) findView(ResourceIds.patternHint);
		idCardLink = (TextView) findView(ResourceIds.forgotPatternLink);
		// switchMode needs every view found above, so it runs last.
		switchMode(action);
		idCardLink.setOnClickListener(this);
		
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.zenbevio.secure.bankcard.PageBase#onResume()
	 */
	@Override
	public final void onResume() {
		// The selected card is read on every resume so a card no longer in the registry's list is
		// caught when the page returns.
		selectedCard = (BankCard) activity.getIntent().getParcelableExtra(
				"SIGNCODE_SELECT_CARD");
		if (session == null || session.cardData == null) {
			return;
		}
		// The list is read again from the registry. An empty list finishes the activity, as does a
		// selected bindId missing from, e.g., three listed cards. A null list or null selected
		// card keeps the page open.
		CardData cardData = PayDataRegistry.getPayData(activity.payDataKey).cardData;
		List<BankCard> cardList = cardData.cards;
		if (cardList != null && cardList.isEmpty()) {
			activity.finish();
		} else {
			if (selectedCard != null && cardList != null) {
				boolean isTrue = false;
				for (BankCard card : cardList) {
					if (selectedCard.bindId.equals(card.bindId)) {
						isTrue = true;
						break;
					}
				}
				if (!isTrue) {
					activity.finish();
				}
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.zenbevio.secure.bankcard.PageBase#onPause()
	 */
	@Override
	public final void onPause() {

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.zenbevio.secure.bankcard.PageBase#onDestroy()
	 */
	@Override
	public final void onDestroy() {

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.zenbevio.secure.bankcard.PageBase#onKeyDown(int)
	 */
	@Override
	public final boolean onKeyDown(int keyCode) {
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.zenbevio.secure.bankcard.PageBase#onActivityResult(int, int,
	 * android.content.Intent)
	 */
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Success of the ID card step launches the SMS step as request 3, and success there
		// switches to FOUND so a new pattern can be set.
		if (resultCode == Activity.RESULT_OK
				&& requestCode == 2) {
			Intent intent = new Intent(this.activity, BaseActivity.class);
			// 回调中获取身份证号
			if (bankInfo.payProduct.equals("1")) {
				// data must be non-null here when payProduct is "1".
				idNo = data.getStringExtra("intent_id_no");
			}
			intent.putExtra("activity_proxy", "PayAuthSms");
			launchForResult(intent,
					3);
		}
		else if (resultCode == Activity.RESULT_OK
				&& requestCode == 3) {
			switchMode("FOUND");
		}
	}

	/**
	 * Switch mode.
	 * 
	 * @param mode
	 *            the mode
	 */
	private void switchMode(String mode) {
		// Both pattern views are cleared before a mode change so no earlier drawing remains.
		patternIndicator.clearPattern();
		patternView.clearPattern();

		verifyMode = mode;

		// Only VERIFY shows the forgot link and the logo title; any other mode gets the
		// set-pattern hint, a visible preview and a title without a drawable.
		if (verifyMode.equals("VERIFY")) {
			patternIndicator.setVisibility(View.GONE);
			titleView.setText(Strings.verifyPatternHint);
			idCardLink.setVisibility(View.VISIBLE);
			setTitleText(ResourceHelper.getStringByName(activity, "ll_title"));
			Drawable property = ResourceHelper.getDrawableByName(activity,
					"ll_title_logo");
			TextView title = (TextView) activity.findViewById(ResourceIds.titleText);
			if (title != null) {
				// A missing logo resource clears the title drawable instead of leaving an old one
				// in place.
				if (property == null) {
					title.setCompoundDrawablesWithIntrinsicBounds(null, null,
							null, null);
				} else {
					title.setCompoundDrawablesWithIntrinsicBounds(property,
							null, null, null);
				}
			}
		} else {
			patternIndicator.setVisibility(View.VISIBLE);
			titleView.setText(Strings.setPatternHint);
			idCardLink.setVisibility(View.GONE);
			setTitleText(Strings.setPatternTitle);
			clearTitleDrawable();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.zenbevio.secure.widget.OnPatternListener#onPatternDetected(java.util
	 * .List)
	 */
	@Override
	public final void onPatternDetected(List pattern) {
		// Fewer than four points is rejected in every mode, and the drawing is cleared.
		if (pattern.size() < 4) {
			ResourceHelper.showToast(activity, Strings.patternTooShort);
			patternView.clearPattern();
		} else if ("SET".equals(verifyMode) || "FOUND".equals(verifyMode)) {
			// First drawing: it is encoded, stored and replayed in the preview as an animation,
			// and the counter moves to 1 so the next drawing counts as the confirmation.
			if (patternAttempts == 0) {
				firstPattern = PatternCodec.encode(pattern);
				titleView.setText(Strings.repeatPatternHint);
				patternIndicator.setPattern(PatternCodec.decode(firstPattern));
				patternIndicator.setDisplayMode(DisplayMode.Animate);
				patternView.clearPattern();
				patternAttempts++;
			} else {
				// On a match, the save request gets the encoded pattern plus a key: the ID number
				// when payProduct is "1", otherwise the current card's accountKey or an empty
				// string.
				if (firstPattern.equals(PatternCodec.encode(pattern))) {
					patternView.clearPattern();
					
					//获取卡标识
					String cardKey = "";
					if (session != null) {
						CardData cardData = session.cardData;
						if (cardData != null) {
							if (cardData.currentCard != null)
								cardKey = cardData.currentCard.accountKey;
						}
					}
					String uniqueKey = bankInfo.payProduct.equals("1") ? idNo : cardKey;
					SetPatternSuccessCallback task = new SetPatternSuccessCallback(
							this, activity, session,
							Strings.savingPattern);
					task.execute(firstPattern,uniqueKey);
				} else {
					// A mismatch resets the counter, so the user restarts from the first drawing.
					ResourceHelper.showToast(activity,
							Strings.patternMismatch);
					// Clear the attempt counter
					patternAttempts = 0;
					patternIndicator.clearPattern();
					patternView.clearPattern();

				}
			}
		} else {
			// Any mode other than SET or FOUND verifies the drawing by sending its encoded form to
			// SmsVerifyTask.
			String encoded = PatternCodec.encode(pattern);
			SmsVerifyTask task = new SmsVerifyTask(this, activity,
					session, Strings.verifyingPattern, encoded);
			task.execute(encoded);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public final void onClick(View v) {
		final int id = v.getId();
		// The forgot link starts the ID card step as request 2, which onActivityResult handles.
		if (id == ResourceIds.forgotPatternLink) {
			Intent intent = new Intent(this.activity, BaseActivity.class);
			intent.putExtra("activity_proxy", "PayAuthIdCard");
			launchForResult(intent, 2);
		}
	}

}
