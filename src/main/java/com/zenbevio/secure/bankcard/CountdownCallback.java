/*
 * Drives confirmButton from the shared resend countdown. Each tick disables it and shows the
 * remaining seconds; the finish restores the confirm label and re-enables the button by field
 * checks that depend on which of the CVV2 and expiry rows are visible.
 */
package com.zenbevio.secure.bankcard;

import android.view.View;

import java.util.Locale;

import com.zenbevio.secure.form.Strings;
import com.zenbevio.secure.res.ResourceHelper;
import com.zenbevio.secure.res.ValidUtils;
import com.zenbevio.secure.widget.CountdownListener;
import com.zenbevio.secure.widget.ResendTimer;

final class CountdownCallback
        implements CountdownListener {
    final BankCardFormPage page;

    CountdownCallback(BankCardFormPage p) {
        this.page = p;
    }

    @Override
    public final void onFinish() {
        String cardNum = this.page.cardNumberInput.getText().toString().replace(" ", "");
        String cvvStr = this.page.cvv2Input.getText().toString().replace(" ", "");
        String expiryStr = this.page.expiryText.getText().toString().replace(" ", "");
        // If the timer does not report finished, the button stays disabled; either way the label
        // returns to confirmText.
        if (ResendTimer.isFinished(this.page.countdownTimer.timer)) {
            if (this.page.cvv2Row.getVisibility() == View.VISIBLE && this.page.expiryRow.getVisibility() == View.GONE) {
                this.page.confirmButton.setEnabled(ValidUtils.isValidCardNumber(cardNum) && cvvStr.length() == 3);
            } else if (this.page.cvv2Row.getVisibility() == View.VISIBLE && this.page.expiryRow.getVisibility() == View.VISIBLE) {
                this.page.confirmButton.setEnabled(ValidUtils.isValidCardNumber(cardNum) && cvvStr.length() == 3 && !ResourceHelper.isEmpty(expiryStr));
            } else if (this.page.cvv2Row.getVisibility() == View.GONE && this.page.expiryRow.getVisibility() == View.GONE) {
                this.page.confirmButton.setEnabled(ValidUtils.isValidCardNumber(cardNum));
            }
        } else {
            this.page.confirmButton.setEnabled(false);
        }
        this.page.confirmButton.setText(Strings.confirmText);
    }

    @Override
    public final void onTick(long l) {
        this.page.confirmButton.setEnabled(false);
        // Seconds are truncated, so 59999 ms remaining shows 59.
        this.page.confirmButton.setText(String.format(Locale.getDefault(), Strings.countdownFormat, l / 1000L));
    }
}
