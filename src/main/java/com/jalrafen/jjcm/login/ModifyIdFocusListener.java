/*
 * Attached to the ID-code field. It shows phoneToast only while that field has focus and the
 * activity's checked flag is false, otherwise hides it, and validates the length when focus
 * leaves.
 */
package com.jalrafen.jjcm.login;

import android.view.View;

final class ModifyIdFocusListener implements View.OnFocusChangeListener
{
  final ModifyLoginPswdActivity_ activity;

  ModifyIdFocusListener(ModifyLoginPswdActivity_ activity)
  {
    this.activity = activity;
  }

  public final void onFocusChange(View view, boolean hasFocus) {
    if ((hasFocus) && (!this.activity.checked))
      this.activity.phoneToast.setVisibility(View.VISIBLE);
    else
      this.activity.phoneToast.setVisibility(View.GONE);
    int i = this.activity.idCodeEdit.getText().toString().trim().replace(" ", "").length();
    // Length is counted after removing spaces. Leaving with "12345" (5) shows the error, while
    // leaving with an empty field or 6 or more characters stays silent.
    if ((!hasFocus) && (i > 0) && (i < 6))
      this.activity.showToast("身份证信息有误");
  }
}
