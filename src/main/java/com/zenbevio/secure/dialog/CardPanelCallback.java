/*
 * Receives choices from the card picker opened by the CardPanel. A newly picked card is displayed
 * and a resend countdown still running is cancelled. The pay-main request opens that screen
 * through BaseActivity.
 */
package com.zenbevio.secure.dialog;

import android.content.Intent;
import android.view.View;

import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.widget.ResendTimer;

final class CardPanelCallback implements CardDeleteListener {
    final CardPanel owner;

    CardPanelCallback(CardPanel context) {
        this.owner = context;
    }

    @Override
    public final void onCardSelected(BankCard card) {
        // This is a reference comparison, so picking the same object again changes nothing and
        // leaves the countdown running.
        if (this.owner.selectedCard != card) {
            this.owner.selectCard(card);
            // A running countdown was started for the previous card, so it is reset and its text
            // hidden.
            if (!ResendTimer.isFinished(this.owner.timerManager.timer)) {
                this.owner.timerManager.resetTimer();
                this.owner.countdownView.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public final void onOpenPayMain() {
        Intent intentProxy = new Intent(this.owner.context, BaseActivity.class);
        intentProxy.putExtra("activity_proxy", "PayMain");
        this.owner.context.startActivity(intentProxy);
    }
}
