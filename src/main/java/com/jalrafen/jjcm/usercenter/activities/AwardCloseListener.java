/*
 * Click listener that finishes the held AwardActivity, whichever view was clicked.
 */
package com.jalrafen.jjcm.usercenter.activities;

import android.view.View;

final class AwardCloseListener implements View.OnClickListener
{
    AwardCloseListener(AwardActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.finish();
    }

    final AwardActivity activity;
	
}
