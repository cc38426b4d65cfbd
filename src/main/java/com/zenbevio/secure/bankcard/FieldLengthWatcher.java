/*
 * After each edit, a non-empty field that reaches three characters moves input onward: to the
 * expiry picker when page flag 6 is set, otherwise to the phone field. Every edit also posts
 * message 1 to the page handler.
 */
package com.zenbevio.secure.bankcard;

import android.text.Editable;

import com.zenbevio.secure.res.ResourceHelper;
import com.zenbevio.secure.res.SimpleTextWatcher;

final class FieldLengthWatcher extends SimpleTextWatcher {

  final PayMainPage owner;

  FieldLengthWatcher(PayMainPage page) {
    owner = page;
  }

  @Override public final void afterTextChanged(Editable s) {
    if (!ResourceHelper.isEmpty(s.toString()) && s.length() == 3) {
      if (PayMainPage.isFlagSet(owner, 6)) {
        owner.showExpiryPicker();
      } else {
        PayMainPage.requestFieldFocus(owner.phoneInput);
      }
    }

    owner.uiHandler.obtainMessage(1).sendToTarget();
  }
}
