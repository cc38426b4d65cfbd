/*
 * Click listener that opens LayAdressActivity_ from the profit record screen and leaves
 * BenefitActivity on the back stack.
 */
package com.jalrafen.jjcm.usercenter.activities;

import android.content.Intent;
import android.view.View;

import com.jalrafen.jjcm.account.LayAdressActivity_;

final class BenefitAddressListener
    implements View.OnClickListener
{
	BenefitAddressListener(BenefitActivity activity)
    {
        this.activity = activity;
    }

	@Override
	public final void onClick(View v) {
		activity.startActivity(new Intent(activity, LayAdressActivity_.class));
	}

    final BenefitActivity activity;
}
