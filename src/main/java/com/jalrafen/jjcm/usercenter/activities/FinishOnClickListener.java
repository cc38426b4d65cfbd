/*
 * Closes the given BenefitDetailActivity on click; that activity attaches it to its backContainer.
 */
package com.jalrafen.jjcm.usercenter.activities;

import android.view.View;

final class FinishOnClickListener implements View.OnClickListener {
    final BenefitDetailActivity activity;

    FinishOnClickListener(BenefitDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
