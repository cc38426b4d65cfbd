/*
 * Handles the verifier that CountdownTask opens for the CardPanel. Confirming shows the sent text
 * with the masked phone, sets verifyFlag to "1", and resets and restarts the panel's timer.
 * Cancelling sets verifyFlag to "0" and resets the timer.
 */
package com.zenbevio.secure.dialog;

import com.zenbevio.secure.form.Strings;
import com.zenbevio.secure.widget.TimerManager;

import java.util.Locale;

final class CountdownCallback implements VerifyCallback {
    final CountdownTask owner;
    private final String maskedPhone;

    CountdownCallback(CountdownTask context, String maskedPhone) {
        this.owner = context;
        this.maskedPhone = maskedPhone;
    }

    @Override
    public final void onConfirm() {
        this.owner.owner.countdownView.setText(String.format(Locale.getDefault(), Strings.SMS_SENT_FORMAT, this.maskedPhone));
        this.owner.owner.verifyFlag = "1";
        TimerManager manager = this.owner.owner.timerManager;
        manager.resetTimer();
        manager.timer.startCountdown();
    }

    @Override
    public final void onCancel() {
        this.owner.owner.verifyFlag = "0";
        this.owner.owner.timerManager.resetTimer();
    }
}
