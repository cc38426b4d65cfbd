/*
 * Forwards clicks to SecurityCenterActivity_'s onMenuClick. For the login_pwd view, that opens
 * ModifyLoginPswdActivity_.
 */
package com.jalrafen.jjcm.account;

import android.view.View;

final class SecurityCenterLoginPwdClickListener implements View.OnClickListener {
   final SecurityCenterActivity_ outerActivity;

   SecurityCenterLoginPwdClickListener(final SecurityCenterActivity_ outerActivity) {
      this.outerActivity = outerActivity;
   }

   @Override
   public final void onClick(final View v) {
      outerActivity.onMenuClick(v);
   }
}
