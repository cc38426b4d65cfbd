/*
 * Click handler that opens WithdrawalActivity_ from the bank card package on top of the account
 * screen, using the held AccountActivity as launching context.
 */
package com.jalrafen.jjcm.account;

import android.content.Intent;
import android.view.View;

import com.jalrafen.jjcm.account.bankcard.WithdrawalActivity_;

final class WithdrawalClickListener implements View.OnClickListener {

    final AccountActivity activity;

    WithdrawalClickListener(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.startActivity(new Intent(activity, WithdrawalActivity_.class));
    }

}
