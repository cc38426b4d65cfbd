package com.jalrafen.jjcm.account;

import android.view.View;

/**
 * Hands a click on one of the three question icons to AccountActivity.onQuestionClick.
 */
final class AccountInfoClickListener implements View.OnClickListener {

    final AccountActivity activity;

    AccountInfoClickListener(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onQuestionClick(v);
    }

}
