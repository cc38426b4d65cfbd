/*
 * Mirrors the CardPanel timer on sendCodeButton. Each tick disables the button and shows the
 * seconds left; finishing re-enables it with its idle label.
 */
package com.zenbevio.secure.dialog;

import com.zenbevio.secure.form.Strings;

import java.util.Locale;

final class SendCodeCountdownListener implements com.zenbevio.secure.widget.CountdownListener {
    final CardPanel owner;

    SendCodeCountdownListener(CardPanel context) {
        this.owner = context;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        this.owner.sendCodeButton.setEnabled(false);
        // Integer division truncates, so 59999 ms is shown as 59 seconds.
        String txt = String.format(Locale.getDefault(), Strings.COUNTDOWN_FORMAT, millisUntilFinished / 1000);
        this.owner.sendCodeButton.setText(txt);
    }

    @Override
    public final void onFinish() {
        this.owner.sendCodeButton.setEnabled(true);
        this.owner.sendCodeButton.setText("获取");
    }
}
