/*
 * Click listener that finishes the held UseDirectionActivity, whichever view was clicked.
 */
package com.jalrafen.jjcm.usercenter.activities;

import android.view.View;

final class UseDirectionCloseListener implements View.OnClickListener
{
    UseDirectionCloseListener(UseDirectionActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.finish();
    }

    final UseDirectionActivity activity;
}
