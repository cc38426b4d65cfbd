/*
 * Click handler held by the account screen that opens LayAdressActivity_ on top of it when tapped,
 * with the held AccountActivity as launching context.
 */
package com.jalrafen.jjcm.account;

import android.content.Intent;
import android.view.View;

final class AddressClickListener implements View.OnClickListener {

    final AccountActivity activity;

    AddressClickListener(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.startActivity(new Intent(activity, LayAdressActivity_.class));
    }

}
