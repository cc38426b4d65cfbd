/*
 * Click handler that finishes the recharge success screen, calls login() on UserPreferences_ and
 * then starts MainActivity_. finish() only marks the activity to close, so the activity still
 * serves as the context for the preference call and the new Intent.
 */
package com.jalrafen.jjcm.account;

import android.content.Intent;
import android.view.View;

import com.jalrafen.jjcm.MainActivity_;
import com.jalrafen.jjcm.utils.UserPreferences_;

final class RechargeSuccessHomeListener implements View.OnClickListener {
   final RechargeSuccessActivity_ outerActivity;

   RechargeSuccessHomeListener(final RechargeSuccessActivity_ outerActivity) {
      this.outerActivity = outerActivity;
   }

   @Override
   public final void onClick(final View v) {
      RechargeSuccessActivity activity = outerActivity;
      activity.finish();
      UserPreferences_.getInstance(activity).login();
      activity.startActivity(new Intent(activity, MainActivity_.class));
   }
}
