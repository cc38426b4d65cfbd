/*
 * Click handler on the certification success screen. It closes that screen, marks the user as
 * logged in through UserPreferences_, and then starts MainActivity_.
 */
package com.jalrafen.jjcm.account.bankcard;

import android.content.Intent;
import android.view.View;

import com.jalrafen.jjcm.MainActivity_;
import com.jalrafen.jjcm.utils.UserPreferences_;

final class BackToMainClickListener implements View.OnClickListener {
    final CertificationSuccessActivity activity;

    BackToMainClickListener(CertificationSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // finish() only schedules the close, so the same activity can still be used below to save
        // the login and start MainActivity_.
        activity.finish();
        UserPreferences_.getInstance(activity).login();
        activity.startActivity(new Intent(activity, MainActivity_.class));
    }
}
