/*
 * Handles the pay button of CardSelectPresenter's dialog, using the order's payType to decide
 * between the verify screen and paying at once.
 */
package com.zenbevio.secure.dialog;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.res.ResourceHelper;

final class VerifyClickListener implements OnClickListener {
    final CardSelectPresenter owner;

    VerifyClickListener(CardSelectPresenter context) {
        this.owner = context;
    }

    @Override
    public final void onClick(View view) {
        String action = this.owner.payParams.payType;
        // For "2" and "5", the selected card goes to the "PatternLock" proxy screen with action
        // "VERIFY". Request code 4 matches the handler registered in showPayDialog, whose
        // onActivityResult then calls startPay.
        if (action.equalsIgnoreCase("2") || action.equalsIgnoreCase("5")) {
            Intent intentProxy = new Intent(this.owner.activity, BaseActivity.class);
            intentProxy.putExtra("activity_proxy", "PatternLock");
            intentProxy.putExtra("SIGNCODE_EXTRA_ACTION", "VERIFY");
            intentProxy.putExtra("SIGNCODE_SELECT_CARD", this.owner.selectedCard);
            this.owner.activity.startActivityForResult(intentProxy, 4);
        } else if (action.equalsIgnoreCase("1")) {
            this.owner.startPay(ResourceHelper.resolveCard(this.owner.selectedCard, this.owner.order));
        }
    }
}
