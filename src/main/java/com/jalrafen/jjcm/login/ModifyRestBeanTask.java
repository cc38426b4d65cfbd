/*
 * Runnable posted by ModifyLoginPswdActivity_.handleRestResult. On the main thread it passes the
 * captured response to the superclass result handler.
 */
package com.jalrafen.jjcm.login;

import com.jalrafen.jjcm.rest.RestBean;

final class ModifyRestBeanTask implements Runnable {
  final ModifyLoginPswdActivity_ activity;
  final RestBean paramRestBean;

  ModifyRestBeanTask(ModifyLoginPswdActivity_ activity, RestBean restBean) {
    this.activity = activity;
    this.paramRestBean = restBean;
  }

  public final void run() {
    ModifyLoginPswdActivity_.runSuperHandleRestResult(this.activity, this.paramRestBean);
  }
}
