/*
 * Formats the phone field as it is edited and, at 13 characters, moves focus to the next field the
 * page requires.
 */
package com.zenbevio.secure.bankcard;

import android.text.Editable;

import com.zenbevio.secure.res.CardNumberFormatter;
import com.zenbevio.secure.res.FormatResult;
import com.zenbevio.secure.res.ResourceHelper;
import com.zenbevio.secure.res.SimpleTextWatcher;

final class PayMainPhoneWatcher extends SimpleTextWatcher {

  final PayMainPage owner;

  PayMainPhoneWatcher(PayMainPage page) {
    owner = page;
  }

  @Override public final void afterTextChanged(Editable s) {
    // Removing the listener first keeps the formatted setText from re-entering this method.
    owner.phoneInput.removeTextChangedListener(this);
    FormatResult formated = new FormatResult(s.toString(), owner.phoneInput.getSelectionStart());
    CardNumberFormatter.formatPhone(formated);
    owner.phoneInput.setText(formated.text);
    owner.phoneInput.setSelection(formated.selection);
    owner.phoneInput.addTextChangedListener(this);

    if (!ResourceHelper.isEmpty(s.toString())) {
      // At 13 characters, focus moves to CVV2 when flag 5 is set, else to the holder name when
      // flag 1 is set, else to the SMS code.
      if (s.length() == 13) {
        if (PayMainPage.isFlagSet(owner, 5)) {
          PayMainPage.requestFieldFocus(owner.cvv2Input);
        } else if (PayMainPage.isFlagSet(owner, 1)) {
          PayMainPage.requestFieldFocus(owner.cardHolderInput);
        } else {
          PayMainPage.requestFieldFocus(owner.smsCodeInput);
        }
      }
    }

    owner.uiHandler.obtainMessage(1).sendToTarget();
  }
}
