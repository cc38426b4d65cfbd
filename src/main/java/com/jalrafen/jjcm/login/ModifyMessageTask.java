package com.jalrafen.jjcm.login;

final class ModifyMessageTask implements Runnable {
  final ModifyLoginPswdActivity_ activity;
  final String message;

  ModifyMessageTask(ModifyLoginPswdActivity_ paramModifyLoginPswdActivity_, String paramString) {
    this.activity = paramModifyLoginPswdActivity_;
    this.message = paramString;
  }

  public final void run() {
    // Uses the runSuper entry point so the toast is not posted again forever.
    ModifyLoginPswdActivity_.runSuperShowToast(this.activity, this.message);
  }
}
