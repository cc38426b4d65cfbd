/*
 * Click handler that opens TiedCardActivity_; the MyBankCardActivity it holds serves only as the
 * Intent context and as the activity that starts the new screen.
 */
package com.jalrafen.jjcm.account.bankcard;

import android.content.Intent;
import android.view.View;

final class AddBankCardClickListener implements View.OnClickListener {
    final MyBankCardActivity activity;

    AddBankCardClickListener(MyBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity, TiedCardActivity_.class));
    }
}
