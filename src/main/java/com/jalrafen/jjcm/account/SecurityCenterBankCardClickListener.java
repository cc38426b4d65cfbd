/*
 * Forwards clicks to SecurityCenterActivity_'s onMenuClick, which chooses the action from the
 * clicked view's id.
 */
package com.jalrafen.jjcm.account;

import android.view.View;

final class SecurityCenterBankCardClickListener implements View.OnClickListener {
   final SecurityCenterActivity_ outerActivity;

   SecurityCenterBankCardClickListener(final SecurityCenterActivity_ outerActivity) {
      this.outerActivity = outerActivity;
   }

   @Override
   public final void onClick(final View v) {
      outerActivity.onMenuClick(v);
   }
}
