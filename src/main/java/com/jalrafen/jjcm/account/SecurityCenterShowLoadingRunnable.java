package com.jalrafen.jjcm.account;

/**
 * Runnable with no data of its own. It forwards to the static bridge invokeSuperShowLoading.
 */
final class SecurityCenterShowLoadingRunnable implements Runnable {
   final SecurityCenterActivity_ outerActivity;

   SecurityCenterShowLoadingRunnable(final SecurityCenterActivity_ outerActivity) {
      this.outerActivity = outerActivity;
   }

   @Override
   public final void run() {
      SecurityCenterActivity_.invokeSuperShowLoading(outerActivity);
   }
}
