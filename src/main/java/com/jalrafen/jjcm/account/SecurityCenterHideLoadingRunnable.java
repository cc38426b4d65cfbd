package com.jalrafen.jjcm.account;

/**
 * Runnable with no data of its own. It forwards to the static bridge invokeSuperHideLoading.
 */
final class SecurityCenterHideLoadingRunnable implements Runnable {
   final SecurityCenterActivity_ outerActivity;

   SecurityCenterHideLoadingRunnable(final SecurityCenterActivity_ outerActivity) {
      this.outerActivity = outerActivity;
   }

   @Override
   public final void run() {
      SecurityCenterActivity_.invokeSuperHideLoading(outerActivity);
   }
}
