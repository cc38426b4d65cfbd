/*
 * Receives the outcome of the user refresh started by UserPreferences.login. On success it saves
 * the LoginResultBean carried in the bean's data; on error it does nothing.
 */
package com.jalrafen.jjcm.utils;

import com.jalrafen.jjcm.model.LoginResultBean;
import com.jalrafen.jjcm.rest.ResponseCallback;
import com.jalrafen.jjcm.rest.RestBean;

final class LoginCallback implements ResponseCallback {

  final UserPreferences owner;
  final RestBean restBean;

  LoginCallback(UserPreferences owner, RestBean bean) {
    this.owner = owner;
    this.restBean = bean;
  }

  @Override
  public final void onSuccess() {
    if(restBean != null) {
      UserPreferences.saveLoginInfo((LoginResultBean) restBean.getData());
    }
  }

  @Override
  public final void onError() {

  }
}
