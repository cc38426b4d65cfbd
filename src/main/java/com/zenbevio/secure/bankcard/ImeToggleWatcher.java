/*
 * On any edit of the watched field, moves focus to the next input and toggles the soft keyboard.
 */
package com.zenbevio.secure.bankcard;

import android.app.Service;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.zenbevio.secure.res.SimpleTextWatcher;

final class ImeToggleWatcher extends SimpleTextWatcher {

  final PayMainPage owner;

  ImeToggleWatcher(PayMainPage page) {
    owner = page;
  }

  @Override public final void afterTextChanged(Editable s) {
    // A visible CVV2 row sends focus to the SMS code when flag 6 is set, or to CVV2 otherwise. A
    // hidden row sends it to the phone field.
    if (owner.cvv2Row.getVisibility() == View.VISIBLE
        && PayMainPage.isFlagSet(owner, 6)) {
      PayMainPage.requestFieldFocus(owner.smsCodeInput);
    } else if (owner.cvv2Row.getVisibility() == View.VISIBLE) {
      PayMainPage.requestFieldFocus(owner.cvv2Input);
    } else {
      PayMainPage.requestFieldFocus(owner.phoneInput);
    }

    InputMethodManager imm = (InputMethodManager) owner.activity
        .getSystemService(Service.INPUT_METHOD_SERVICE);
    // toggleSoftInput flips the keyboard's state rather than forcing it open or closed.
    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
  }
}
