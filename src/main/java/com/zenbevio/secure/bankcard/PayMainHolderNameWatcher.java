/*
 * Posts message 1 to the page handler after every edit of the holder name, without checking the
 * text.
 */
package com.zenbevio.secure.bankcard;

import android.text.Editable;

import com.zenbevio.secure.res.SimpleTextWatcher;

final class PayMainHolderNameWatcher extends SimpleTextWatcher {

  final PayMainPage owner;

  PayMainHolderNameWatcher(PayMainPage page) {
    owner = page;
  }

  @Override public final void afterTextChanged(Editable s) {
    owner.uiHandler.obtainMessage(1).sendToTarget();
  }
}
