/*
 * Click listener that finishes the held BenefitActivity, whichever view was clicked.
 */
package com.jalrafen.jjcm.usercenter.activities;

import android.view.View;

final class BenefitCloseListener
    implements View.OnClickListener
{
	BenefitCloseListener(BenefitActivity activity)
    {
        this.activity = activity;
    }

	@Override
	public final void onClick(View v) {
		activity.finish();
	}

    final BenefitActivity activity;
}
