/*
 * Requests a verification code for the CardPanel's selected card. It focuses the code input, masks
 * the card's phone for display, and starts a CountdownTask with the panel's verifyFlag. The resend
 * countdown starts at once, without waiting for the task's response.
 */
package com.zenbevio.secure.dialog;

import android.view.View;
import android.view.View.OnClickListener;

import com.zenbevio.secure.res.ResourceHelper;

public final class SendCodeClickListener implements OnClickListener {
    final CardPanel owner;

    public SendCodeClickListener(CardPanel context) {
        this.owner = context;
    }

    @Override
    public final void onClick(View view) {
        this.owner.cardNumberInput.setFocusable(true);
        this.owner.cardNumberInput.requestFocus();
        String phone = this.owner.selectedCard.phone;
        // Numbers of 11 or more characters keep the first three characters, then four asterisks,
        // then everything from index 7. So an 11-character number ends with its last four; shorter
        // numbers are shown unmasked.
        if (phone.length() >= 11) {
            phone = String.valueOf(phone.substring(0, 3)) + "****" + phone.substring(7);
        }
        this.owner.cardNumberInput.setKeywords(ResourceHelper.formatCardNo(this.owner.selectedCard.cardNo), this.owner.order.orderInfo.amount);
        // The arguments are payType, two empty strings and verifyFlag, and the card is resolved
        // through ResourceHelper.
        new CountdownTask(this.owner, this.owner.context, this.owner.order, ResourceHelper.resolveCard(this.owner.selectedCard, this.owner.order), phone).execute(new String[]{this.owner.order.cardData.payType, "", "", this.owner.verifyFlag});
        this.owner.timerManager.timer.startCountdown();
    }
}
