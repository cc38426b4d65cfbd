package com.jalrafen.jjcm.login;

import com.jalrafen.jjcm.rest.RestBean;

final class ModifyRestBeanTask implements Runnable {
  final ModifyLoginPswdActivity_ activity;
  final RestBean paramRestBean;

  ModifyRestBeanTask(ModifyLoginPswdActivity_ paramModifyLoginPswdActivity_, RestBean paramRestBean) {
    this.activity = paramModifyLoginPswdActivity_;
    this.paramRestBean = paramRestBean;
  }

  public final void run() {
    // Uses runSuper, because calling activity.handleRestResult would post this task again
    // endlessly.
    ModifyLoginPswdActivity_.runSuperHandleRestResult(this.activity, this.paramRestBean);
  }
}
