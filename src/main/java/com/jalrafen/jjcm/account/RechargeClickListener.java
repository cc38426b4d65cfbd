/*
 * Click handler that opens RechargeActivity_ from the bank card package on top of the account
 * screen, with the held AccountActivity as context.
 */
package com.jalrafen.jjcm.account;

import android.content.Intent;
import android.view.View;

import com.jalrafen.jjcm.account.bankcard.RechargeActivity_;

final class RechargeClickListener implements View.OnClickListener {

    final AccountActivity activity;

    RechargeClickListener(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.startActivity(new Intent(activity, RechargeActivity_.class));
    }

}
