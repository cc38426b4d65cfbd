/*
 * Receives choices from the card picker opened by CardSelectPresenter. Each pick goes straight to
 * selectCard with no same-card check. The pay-main request opens that screen through BaseActivity.
 */
package com.zenbevio.secure.dialog;

import android.content.Intent;

import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.model.BankCard;

final class PayMainCallback implements CardDeleteListener {
    final CardSelectPresenter owner;

    PayMainCallback(CardSelectPresenter context) {
        this.owner = context;
    }

    @Override
    public final void onCardSelected(BankCard card) {
        // Picking the same cardId again only redraws the summary, because selectCard keeps
        // verifyFlag when the id is unchanged.
        this.owner.selectCard(card);
    }

    @Override
    public final void onOpenPayMain() {
        Intent intentProxy = new Intent(this.owner.activity, BaseActivity.class);
        intentProxy.putExtra("activity_proxy", "PayMain");
        this.owner.activity.startActivity(intentProxy);
    }
}
