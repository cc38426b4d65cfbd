/*
 * Click listener that finishes the given AddressActivity, closing the screen without setting a
 * result.
 */
package com.jalrafen.jjcm.usercenter.activities;

import android.view.View;

final class AddressCloseListener implements View.OnClickListener {

    final AddressActivity activity;

    AddressCloseListener(AddressActivity addressActivity) {
        activity = addressActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
