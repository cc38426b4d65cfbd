/*
 * Click listener that closes the held AddressDetailActivity by calling its finish method,
 * whichever view was clicked.
 */
package com.jalrafen.jjcm.usercenter.activities;

import android.view.View;

final class AddressDetailCloseListener implements View.OnClickListener
{
    AddressDetailCloseListener(AddressDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.finish();
    }

    final AddressDetailActivity activity;
}
