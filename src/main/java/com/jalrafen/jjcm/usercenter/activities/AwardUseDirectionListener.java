/*
 * Click listener that opens UseDirectionActivity from the award screen and leaves AwardActivity on
 * the back stack.
 */
package com.jalrafen.jjcm.usercenter.activities;

import android.content.Intent;
import android.view.View;

final class AwardUseDirectionListener
    implements View.OnClickListener
{
	AwardUseDirectionListener(AwardActivity activity)
    {
        this.activity = activity;
    }

	@Override
	public final void onClick(View v) {
		activity.startActivity(new Intent(activity, UseDirectionActivity.class));
	}

    final AwardActivity activity;
}
