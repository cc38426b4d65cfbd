package com.jalrafen.jjcm.account;

/**
 * Runnable with no data of its own. It forwards to the static bridge invokeSuperInitActionBar.
 */
final class SecurityCenterInitActionBarRunnable implements Runnable {
   final SecurityCenterActivity_ outerActivity;

   SecurityCenterInitActionBarRunnable(final SecurityCenterActivity_ outerActivity) {
      this.outerActivity = outerActivity;
   }

   @Override
   public final void run() {
      SecurityCenterActivity_.invokeSuperInitActionBar(outerActivity);
   }
}
