/*
 * Opens AddressDetailActivity with a plain intent when the bound view is clicked, using the stored
 * activity as both the context and the launcher.
 */
package com.jalrafen.jjcm.usercenter.activities;

import android.content.Intent;
import android.view.View;

final class AddAddressClickListener implements View.OnClickListener {

    final AddressActivity activity;

    AddAddressClickListener(final AddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, AddressDetailActivity.class);
        activity.startActivity(intent);
    }

}
