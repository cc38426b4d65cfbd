package com.zenbevio.secure.bankcard;

import android.text.Editable;

import com.zenbevio.secure.res.SimpleTextWatcher;

final class NonEmptyTextWatcher extends SimpleTextWatcher {

  final PayMainPage owner;

  NonEmptyTextWatcher(PayMainPage page) {
    owner = page;
  }

  @Override public final void afterTextChanged(Editable s) {
    // Only a non-empty SMS code posts a send-SMS button update. Clearing the field sends nothing.
    if (owner.smsCodeInput.length() > 0) {
      owner.uiHandler.obtainMessage(2).sendToTarget();
    }
  }
}
