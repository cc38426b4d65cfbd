/*
 * Click handler that closes the recharge success screen and then calls login() on the
 * UserPreferences_ instance obtained with that activity as context. It opens no other screen.
 */
package com.jalrafen.jjcm.account;

import android.view.View;

import com.jalrafen.jjcm.utils.UserPreferences_;

final class RechargeSuccessCloseListener implements View.OnClickListener {
   final RechargeSuccessActivity outerActivity;

   RechargeSuccessCloseListener(final RechargeSuccessActivity outerActivity) {
      this.outerActivity = outerActivity;
   }

   @Override
   public final void onClick(final View v) {
      outerActivity.finish();
	  UserPreferences_.getInstance(outerActivity).login();
   }
}
