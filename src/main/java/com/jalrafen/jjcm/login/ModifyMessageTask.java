/*
 * Runnable posted to the UI thread by ModifyLoginPswdActivity_.showToast; it shows the captured
 * message through the superclass toast.
 */
package com.jalrafen.jjcm.login;

final class ModifyMessageTask implements Runnable {
  final ModifyLoginPswdActivity_ activity;
  final String message;

  ModifyMessageTask(ModifyLoginPswdActivity_ activity, String message) {
    this.activity = activity;
    this.message = message;
  }

  public final void run() {
    ModifyLoginPswdActivity_.runSuperShowToast(this.activity, this.message);
  }
}
