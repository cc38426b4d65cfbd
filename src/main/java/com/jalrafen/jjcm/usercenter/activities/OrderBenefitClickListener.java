/*
 * Starts the generated BenefitActivity_ from the order screen when the right-hand action bar
 * control that OrderActivity wires is clicked.
 */
package com.jalrafen.jjcm.usercenter.activities;

import android.content.Intent;
import android.view.View;

final class OrderBenefitClickListener implements View.OnClickListener {

    final OrderActivity activity;

    OrderBenefitClickListener(final OrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, BenefitActivity_.class));
    }

}
