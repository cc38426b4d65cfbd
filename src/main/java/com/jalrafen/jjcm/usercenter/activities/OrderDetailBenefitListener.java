package com.jalrafen.jjcm.usercenter.activities;

import android.content.Intent;
import android.view.View;

/**
 * Opens BenefitActivity_ without finishing the order detail screen, so Back returns to it.
 */
final class OrderDetailBenefitListener implements View.OnClickListener
{
    OrderDetailBenefitListener(OrderDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.startActivity(new Intent(activity, BenefitActivity_.class));
    }

    final OrderDetailActivity activity;
}
