/*
 * Click handler that starts BenefitActivity_ from the account screen, using the held
 * AccountActivity as both the launching context and the intent's source component.
 */
package com.jalrafen.jjcm.account;

import android.content.Intent;
import android.view.View;

import com.jalrafen.jjcm.usercenter.activities.BenefitActivity_;

final class BenefitClickListener implements View.OnClickListener {

    final AccountActivity activity;

    BenefitClickListener(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.startActivity(new Intent(activity, BenefitActivity_.class));
    }

}
