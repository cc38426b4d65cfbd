/*
 * Click handler that copies the available balance string from UserPreferences into
 * WithdrawalActivity's amount field, filling in the full balance in one tap.
 */
package com.jalrafen.jjcm.account.bankcard;

import android.view.View;

import com.jalrafen.jjcm.utils.UserPreferences;

final class MaxAmountClickListener implements View.OnClickListener {
    final WithdrawalActivity_ activity;

    MaxAmountClickListener(WithdrawalActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.amount.setText(UserPreferences.getAvailableBalanceStr());
    }
}
