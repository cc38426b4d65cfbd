package com.jalrafen.jjcm.login;

final class ModifyShowLoadingTask
  implements Runnable
{
  final ModifyLoginPswdActivity_ activity;

  ModifyShowLoadingTask(ModifyLoginPswdActivity_ paramModifyLoginPswdActivity_)
  {
    this.activity = paramModifyLoginPswdActivity_;
  }

  public final void run()
  {
    // Runs the base showLoading, because the override would only post again.
    ModifyLoginPswdActivity_.runSuperShowLoading(this.activity);
  }
}
