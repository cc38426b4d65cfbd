/*
 * Response callback for the password reset. On success it opens BaseConfigureResponseActivity with
 * the title and message both set to "重置登录密码成功" (login password reset succeeded), then closes the
 * reset screen. onError does nothing.
 */
package com.jalrafen.jjcm.login;

import android.content.Intent;
import android.os.Bundle;

import com.jalrafen.jjcm.base.BaseConfigureResponseActivity;
import com.jalrafen.jjcm.rest.ResponseCallback;

final class ResetPswdCallback implements ResponseCallback {
  final ModifyLoginPinActivity activity;

  ResetPswdCallback(ModifyLoginPinActivity activity) { this.activity = activity; }

  public final void onError() {
  }

  public final void onSuccess() {
    Intent intent = new Intent(this.activity, BaseConfigureResponseActivity.class);
    Bundle bundle = new Bundle();
    bundle.putString(BaseConfigureResponseActivity.EXTRA_TITLE, "重置登录密码成功");
    bundle.putString(BaseConfigureResponseActivity.EXTRA_MESSAGE, "重置登录密码成功");
    intent.putExtras(bundle);
    this.activity.startActivity(intent);
    // Finishing after the start removes the reset form from the back stack, so Back from the
    // result screen does not return to it.
    this.activity.finish();
  }
}
