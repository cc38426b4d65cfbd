/*
 * Shows the SMS countdown on the next button. Each tick disables the button and shows the
 * remaining whole seconds. When the count ends, updateNextButton sets the button's state and the
 * SMS label is restored.
 */
package com.zenbevio.secure.bankcard;

import com.zenbevio.secure.form.Strings;
import com.zenbevio.secure.widget.CountdownListener;

import java.util.Locale;

final class PayMainCountdownListener implements CountdownListener {

  final PayMainPage owner;

  PayMainCountdownListener(PayMainPage page) {
    owner = page;
  }

  @Override public final void onTick(long millis) {
    owner.nextButton.setEnabled(false);
    // Integer division rounds down, so 59999 ms shows as 59.
    owner.nextButton.setText(
        String.format(Locale.getDefault(), Strings.SMS_COUNTDOWN_FORMAT, millis / 1000));
  }

  @Override public final void onFinish() {
    PayMainPage.updateNextButton(owner);
    owner.nextButton.setText(Strings.SMS_BUTTON_TEXT);
  }
}
