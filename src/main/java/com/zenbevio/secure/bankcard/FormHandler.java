/*
 * Recomputes button states on the page's handler. Message 1 sets confirmButton from the visible
 * card fields when the countdown is finished. Message 2 sets sendCodeButton from isFormValid plus
 * a non-empty phone. The card number and CVV2 watchers post message 1.
 */
package com.zenbevio.secure.bankcard;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zenbevio.secure.res.ResourceHelper;
import com.zenbevio.secure.res.ValidUtils;
import com.zenbevio.secure.widget.ResendTimer;

final class FormHandler
        extends Handler {
    final BankCardFormPage page;

    FormHandler(BankCardFormPage p) {
        this.page = p;
    }

    @Override
    public final void handleMessage(Message message) {
        int what = message.what;
        if (what == 1) {
            String cardNum = this.page.cardNumberInput.getText().toString().replace(" ", "");
            String cvvStr = this.page.cvv2Input.getText().toString().replace(" ", "");
            String expiryStr = this.page.expiryText.getText().toString().replace(" ", "");
            // While the countdown runs, the button is always disabled; otherwise the visibility of
            // the CVV2 and expiry rows decides which checks apply.
            if (ResendTimer.isFinished(this.page.countdownTimer.timer)) {
                if (this.page.cvv2Row.getVisibility() == View.VISIBLE && this.page.expiryRow.getVisibility() == View.GONE) {
                    this.page.confirmButton.setEnabled(ValidUtils.isValidCardNumber(cardNum) && cvvStr.length() == 3);
                    return;
                } else if (this.page.cvv2Row.getVisibility() == View.VISIBLE && this.page.expiryRow.getVisibility() == View.VISIBLE) {
                    this.page.confirmButton.setEnabled(ValidUtils.isValidCardNumber(cardNum) && cvvStr.length() == 3 && !ResourceHelper.isEmpty(expiryStr));
                    return;
                } else if (this.page.cvv2Row.getVisibility() == View.GONE && this.page.expiryRow.getVisibility() == View.GONE) {
                    this.page.confirmButton.setEnabled(ValidUtils.isValidCardNumber(cardNum));
                    return;
                } else {
                    this.page.confirmButton.setEnabled(ValidUtils.isValidCardNumber(cardNum) && !ResourceHelper.isEmpty(expiryStr));
                    return;
                }
            }
            this.page.confirmButton.setEnabled(false);
        } else if (what == 2) {
            String phone = this.page.phoneInput.getText().toString().replace(" ", "");
            // Unlike message 1, this ignores the countdown.
            boolean formOk = this.page.isFormValid() && !ResourceHelper.isEmpty(phone);
            this.page.sendCodeButton.setEnabled(formOk);
        }
    }
}
