/*
 * Normalises the ID number field as it is edited, and moves focus onward once it holds 18
 * characters. Lowercase x is stripped from shorter input, and uppercase X becomes lowercase x in
 * full-length input.
 */
package com.zenbevio.secure.bankcard;

import android.text.Editable;
import android.view.View;

import com.zenbevio.secure.res.FormatResult;
import com.zenbevio.secure.res.ResourceHelper;
import com.zenbevio.secure.res.SimpleTextWatcher;

final class IdCardWatcher extends SimpleTextWatcher {

  final PayMainPage owner;

  IdCardWatcher(PayMainPage page) {
    owner = page;
  }

  @Override public final void afterTextChanged(Editable s) {
    FormatResult formated = new FormatResult(s.toString(), owner.idNumberInput.getSelectionStart());
    if (!ResourceHelper.isEmpty(formated.text) && formated.text.contains("x")
        && formated.text.length() < 18) {
      // setText fires this watcher again. That second pass finds no x and a length under 18, so it
      // changes nothing more.
      owner.idNumberInput.setText(formated.text.replaceAll("x", ""));
      owner.idNumberInput.setSelection(formated.text.replaceAll("x", "").length());
    }

    if (!ResourceHelper.isEmpty(formated.text) && formated.text.contains("X")
        && formated.text.length() == 18) {
      // The pass fired by this setText sees no X, so it runs only the focus and message steps.
      owner.idNumberInput.setText(formated.text.replace("X", "x"));
      owner.idNumberInput.setSelection(formated.selection);
    }

    // At 18 characters, focus goes to the expiry field, else to CVV2, else to the phone field. The
    // first two are skipped when their row is hidden or flag 6 is set.
    if (owner.idNumberInput.isFocused() && !ResourceHelper.isEmpty(formated.text)
        && formated.text.length() == 18) {
      if (owner.expiryRow.getVisibility() == View.VISIBLE
          && !PayMainPage.isFlagSet(owner, 6)) {
        PayMainPage.requestFieldFocus(owner.expiryInput);
      } else if (owner.cvv2Row.getVisibility() == View.VISIBLE
          && !PayMainPage.isFlagSet(owner, 6)) {
        PayMainPage.requestFieldFocus(owner.cvv2Input);
      } else {
        PayMainPage.requestFieldFocus(owner.phoneInput);
      }
    }

    owner.uiHandler.obtainMessage(1).sendToTarget();
  }
}
