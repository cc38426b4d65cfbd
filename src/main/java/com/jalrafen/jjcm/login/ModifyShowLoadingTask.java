/*
 * Runnable queued by ModifyLoginPswdActivity_.showLoading that runs the superclass loading
 * indicator on the UI thread.
 */
package com.jalrafen.jjcm.login;

final class ModifyShowLoadingTask
  implements Runnable
{
  final ModifyLoginPswdActivity_ activity;

  ModifyShowLoadingTask(ModifyLoginPswdActivity_ activity)
  {
    this.activity = activity;
  }

  public final void run()
  {
    ModifyLoginPswdActivity_.runSuperShowLoading(this.activity);
  }
}
