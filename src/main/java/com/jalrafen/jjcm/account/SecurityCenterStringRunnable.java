/*
 * Holds a message text and, when run, shows it as a toast through SecurityCenterActivity_'s
 * invokeSuperShowToast bridge.
 */
package com.jalrafen.jjcm.account;

final class SecurityCenterStringRunnable implements Runnable {
   final SecurityCenterActivity_ outerActivity;
   final String text;

   SecurityCenterStringRunnable(final SecurityCenterActivity_ outerActivity, final String text) {
      this.outerActivity = outerActivity;
      this.text = text;
   }

   @Override
   public final void run() {
      SecurityCenterActivity_.invokeSuperShowToast(outerActivity, text);
   }
}
