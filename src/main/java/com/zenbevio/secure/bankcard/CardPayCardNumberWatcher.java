/*
 * Formats the card number field as the user types. Once ten digits are known, it starts a bank
 * lookup for that prefix. Shorter input hides the card-specific panels, clears the CVV and tip,
 * and resets extraFieldsShown to "0". A preset card number on bankCardInfo, when present, is used
 * instead of the typed text.
 */
package com.zenbevio.secure.bankcard;

import android.text.Editable;
import android.view.View;

import com.zenbevio.secure.res.CardNumberFormatter;
import com.zenbevio.secure.res.FormatResult;
import com.zenbevio.secure.res.ResourceHelper;
import com.zenbevio.secure.res.SimpleTextWatcher;
import com.zenbevio.secure.widget.ResendTimer;

final class CardPayCardNumberWatcher extends SimpleTextWatcher {
	final CardPayPage host;
	/* (non-Javadoc)
	 * @see android.text.TextWatcher#afterTextChanged(android.text.Editable)
	 */
	@Override
	public final void afterTextChanged(Editable editable) {
		// The listener is detached while the formatted text is written back, otherwise setText
		// would re-enter this method.
		host.cardNumberInput.removeTextChangedListener(this);
		FormatResult formatResult = new FormatResult(editable.toString(),
				host.cardNumberInput.getSelectionStart());

		CardNumberFormatter.formatCardNumber(formatResult);
		host.cardNumberInput.setText(formatResult.text);
		host.cardNumberInput.setSelection(formatResult.selection);
	
		host.cardNumberInput.addTextChangedListener(this);
	
		String pan = ResourceHelper.isEmpty(host.bankCardInfo.presetCardNo) ? host.cardNumberInput
				.getText().toString().replace(" ", "") : host.bankCardInfo.presetCardNo;
	
		// E.g. "6222 0212 3456" gives pan "622202123456" and prefix "6222021234"; a new query runs
		// only if neither the running task nor the last query already used that prefix.
		if (pan.length() >= 10) {
			String prefix = pan.substring(0, 10);
			if ((host.bankQueryTask == null || !host.bankQueryTask.currentCardNo
					.equals(prefix))
					&& !host.lastQueryNumber.equals(prefix)) {
				// A running query for an older prefix is cancelled before it is replaced.
				if (host.bankQueryTask != null) {
					host.bankQueryTask.cancel();
					host.bankQueryTask = null;
				}
				host.bankQueryTask = new BankQueryTask(host,
						host.activity, host.payInfo);
	
				host.bankQueryTask.execute(new String[] { prefix, "1" });
			}
	
			if (host.extraFieldsShown.equals("1") && host.userInfo != null
					&& host.userInfo.cardDetail != null) {
				host.showCardInfo(host.userInfo.bankCode,
						host.userInfo.bankName, host.userInfo.cardType, host.userInfo.cardDetail);
			}
		} else {
				host.lastQueryNumber = "";
				host.rootPanel.setVisibility(View.GONE);
				host.idNumberPanel.setVisibility(View.GONE);
				host.fieldContainer.setVisibility(View.GONE);
				host.contentContainer.setVisibility(View.GONE);
				host.cvv2Input.setText("");
				host.tipText.setText("");
				host.tipText.setVisibility(View.GONE);
				host.extraFieldsShown = "0";
		}
	
		if (!ResendTimer.isFinished(host.secureKeyboard.timer)) {
			host.secureKeyboard.resetTimer();
		}
	};

	CardPayCardNumberWatcher(CardPayPage page) {
		super();
		host = page;
	}
}
