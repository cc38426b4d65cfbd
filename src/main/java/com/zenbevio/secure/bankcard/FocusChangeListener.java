/*
 * Listens for focus changes on a PayMainPage field and calls showExpiryPicker on the page, with no
 * other effect.
 */
package com.zenbevio.secure.bankcard;

import android.view.View;

final class FocusChangeListener implements View.OnFocusChangeListener {

  final PayMainPage owner;

  FocusChangeListener(PayMainPage page) {
    owner = page;
  }

  /**
   * Gaining focus opens the expiry picker.
   */
  @Override public final void onFocusChange(View v, boolean hasFocus) {
    if (hasFocus) {
      owner.showExpiryPicker();
    }
  }
}
