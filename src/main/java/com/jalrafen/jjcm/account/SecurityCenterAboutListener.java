/*
 * Click handler that opens AboutActivity_, using the security center activity both as the Intent's
 * Context and as the caller of startActivity.
 */
package com.jalrafen.jjcm.account;

import android.content.Intent;
import android.view.View;

import com.jalrafen.jjcm.other.activity.AboutActivity_;

final class SecurityCenterAboutListener implements View.OnClickListener {
   final SecurityCenterActivity outerActivity;

   SecurityCenterAboutListener(final SecurityCenterActivity outerActivity) {
      this.outerActivity = outerActivity;
   }

   @Override
   public final void onClick(final View v) {
      outerActivity.startActivity(new Intent(outerActivity, AboutActivity_.class));
   }
}
