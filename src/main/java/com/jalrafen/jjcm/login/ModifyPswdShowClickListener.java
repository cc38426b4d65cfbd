/*
 * Forwards clicks on the reset screen's password visibility toggle to
 * ModifyLoginPswdActivity_.onClick with the clicked view.
 */
package com.jalrafen.jjcm.login;

import android.view.View;

final class ModifyPswdShowClickListener implements View.OnClickListener
{
  final ModifyLoginPswdActivity_ activity;

  ModifyPswdShowClickListener(ModifyLoginPswdActivity_ activity) { this.activity = activity; }

  public final void onClick(View view) {
    this.activity.onClick(view);
  }
}
