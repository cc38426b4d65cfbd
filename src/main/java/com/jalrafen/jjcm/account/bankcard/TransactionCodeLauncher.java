/*
 * When CardNumberMask reports a highlight click, opens TransactionCodeActivity_ from the recharge
 * activity with the extra transcodetype set to 2. It uses startActivity, so no result comes back
 * to the recharge screen.
 */
package com.jalrafen.jjcm.account.bankcard;

import android.content.Intent;

import com.jalrafen.jjcm.account.TransactionCodeActivity_;
import com.jalrafen.jjcm.account.util.CardNumberMask;

/**
 * 弹出交易码界面
 */
final class TransactionCodeLauncher implements CardNumberMask.HighlightClickListener {
    final RechargeActivity activity;

    TransactionCodeLauncher(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onHighlightClick() {
        Intent i = new Intent(activity, TransactionCodeActivity_.class);
        i.putExtra("transcodetype", 2);
        activity.startActivity(i);
    }
}
