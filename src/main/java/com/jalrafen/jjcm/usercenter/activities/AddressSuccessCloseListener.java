/*
 * Click listener that closes the held AddressSuccessActivity by calling its finish method,
 * whichever view was clicked.
 */
package com.jalrafen.jjcm.usercenter.activities;

import android.view.View;

final class AddressSuccessCloseListener implements View.OnClickListener
{
    AddressSuccessCloseListener(AddressSuccessActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.finish();
    }

    final AddressSuccessActivity activity;
}
