/*
 * Handles a tap on a CardNumberMask's highlighted text by opening TransactionCodeActivity_ with
 * transcodetype 2. WithdrawalActivity serves only as the Intent context and as the activity that
 * starts it.
 */
package com.jalrafen.jjcm.account.bankcard;

import android.content.Intent;

import com.jalrafen.jjcm.account.TransactionCodeActivity_;
import com.jalrafen.jjcm.account.util.CardNumberMask;

final class WithdrawalCodeListener implements CardNumberMask.HighlightClickListener {
    final WithdrawalActivity activity;

    WithdrawalCodeListener(WithdrawalActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onHighlightClick() {
        Intent intent = new Intent(activity, TransactionCodeActivity_.class);
        intent.putExtra("transcodetype", 2);
        activity.startActivity(intent);
    }
}
