/*
 * Forwards clicks to SecurityCenterActivity_'s onMenuClick, whose branch for the logout id calls
 * logout().
 */
package com.jalrafen.jjcm.account;

import android.view.View;

final class SecurityCenterLogoutClickListener implements View.OnClickListener {
   final SecurityCenterActivity_ outerActivity;

   SecurityCenterLogoutClickListener(final SecurityCenterActivity_ outerActivity) {
      this.outerActivity = outerActivity;
   }

   @Override
   public final void onClick(final View v) {
      outerActivity.onMenuClick(v);
   }
}
