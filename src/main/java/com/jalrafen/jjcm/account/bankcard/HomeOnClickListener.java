/*
 * Click listener that starts MainActivity_ from the SetPasswordActivity it holds, with no extras
 * or flags; it does not finish the current screen.
 */
package com.jalrafen.jjcm.account.bankcard;

import android.content.Intent;
import android.view.View;

import com.jalrafen.jjcm.MainActivity_;

final class HomeOnClickListener implements View.OnClickListener {
    final SetPasswordActivity activity;

    HomeOnClickListener(SetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent mainIntent = new Intent(activity, MainActivity_.class);
        activity.startActivity(mainIntent);
    }
}
