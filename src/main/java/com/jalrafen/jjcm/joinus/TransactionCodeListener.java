/*
 * Installed in the static CardNumberMask.highlightClickListener by OrderFormSecondActivity.
 * onHighlightClick opens TransactionCodeActivity_ with transcodetype 2, the same screen the C_508
 * failure and PasswordDialogListener.onCancel open.
 */
package com.jalrafen.jjcm.joinus;

import android.content.Intent;
import android.os.Bundle;

import com.jalrafen.jjcm.account.TransactionCodeActivity_;
import com.jalrafen.jjcm.account.util.CardNumberMask;

final class TransactionCodeListener implements CardNumberMask.HighlightClickListener {
    private final OrderFormSecondActivity activity;

    TransactionCodeListener(OrderFormSecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onHighlightClick() {
        Bundle bundle = new Bundle();
        bundle.putInt("transcodetype", 2);
        Intent intent = new Intent(activity, TransactionCodeActivity_.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
