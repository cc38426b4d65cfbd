package com.jalrafen.jjcm.login;

import android.view.View;

final class ModifyPswdShowClickListener implements View.OnClickListener
{
  final ModifyLoginPswdActivity_ activity;

  ModifyPswdShowClickListener(ModifyLoginPswdActivity_ paramModifyLoginPswdActivity_) { this.activity = paramModifyLoginPswdActivity_; }

  /**
   * Forwards the click to the activity's single onClick, which the confirm listener also uses.
   */
  public final void onClick(View paramView) {
    this.activity.onClick(paramView);
  }
}
