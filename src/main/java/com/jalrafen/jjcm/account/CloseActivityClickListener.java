/*
 * Click handler that finishes the held AccountActivity, closing the account screen and returning
 * to whatever lies below it.
 */
package com.jalrafen.jjcm.account;

import android.view.View;

final class CloseActivityClickListener implements View.OnClickListener {

    final AccountActivity activity;

    CloseActivityClickListener(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }

}
