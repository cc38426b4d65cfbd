/*
 * Click listener that just finishes the SetPasswordActivity it holds.
 */
package com.jalrafen.jjcm.account.bankcard;

import android.view.View;

final class FinishOnClickListener implements View.OnClickListener {
    final SetPasswordActivity activity;

    FinishOnClickListener(SetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
