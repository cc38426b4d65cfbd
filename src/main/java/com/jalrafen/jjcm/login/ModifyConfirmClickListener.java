/*
 * Forwards clicks on the reset screen's confirm view to ModifyLoginPswdActivity_.onClick, passing
 * the clicked view.
 */
package com.jalrafen.jjcm.login;

import android.view.View;

final class ModifyConfirmClickListener implements View.OnClickListener
{
  final ModifyLoginPswdActivity_ activity;

  ModifyConfirmClickListener(ModifyLoginPswdActivity_ activity) { this.activity = activity; }

  public final void onClick(View view) {
    this.activity.onClick(view);
  }
}
