package com.jalrafen.jjcm.account;

/**
 * Runnable with no data of its own. It forwards to the static bridge access$4400.
 */
final class SecurityCenterRefreshRunnable implements Runnable {
   final SecurityCenterActivity_ outerActivity;

   SecurityCenterRefreshRunnable(final SecurityCenterActivity_ outerActivity) {
      this.outerActivity = outerActivity;
   }

   @Override
   public final void run() {
      SecurityCenterActivity_.access$4400(outerActivity);
   }
}
