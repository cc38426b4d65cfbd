/*
 * Focus handler for the ID field in find mode that shows the ID hint text only while the field has
 * focus and no bank card is recorded as bound.
 */
package com.jalrafen.jjcm.account;

import android.view.View;

import com.jalrafen.jjcm.utils.UserPreferences;

final class FindIdToastFocusListener implements View.OnFocusChangeListener {

    final ModifyTransactionPasswordActivity activity;

    FindIdToastFocusListener(ModifyTransactionPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        int bankCardBound = UserPreferences.getBankCardBound();
        // A stored count of zero or below means no bound card; any positive value hides the hint
        // even while the field has focus.
        boolean boundBankCard = bankCardBound > 0;
        if (hasFocus && !boundBankCard) {
            activity.idToastText.setVisibility(View.VISIBLE);
        } else {
            activity.idToastText.setVisibility(View.GONE);
        }
    }

}
