/*
 * Forwards clicks to SecurityCenterActivity_'s onMenuClick, which checks the bound bank card state
 * before opening transaction password management.
 */
package com.jalrafen.jjcm.account;

import android.view.View;

final class SecurityCenterTransactionPwdClickListener implements View.OnClickListener {
   final SecurityCenterActivity_ outerActivity;

   SecurityCenterTransactionPwdClickListener(final SecurityCenterActivity_ outerActivity) {
      this.outerActivity = outerActivity;
   }

   @Override
   public final void onClick(final View v) {
      outerActivity.onMenuClick(v);
   }
}
