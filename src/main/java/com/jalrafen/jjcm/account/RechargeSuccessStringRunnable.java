/*
 * Holds a message text and, when run, shows it as a toast through RechargeSuccessActivity_'s
 * invokeSuperShowToast bridge.
 */
package com.jalrafen.jjcm.account;

final class RechargeSuccessStringRunnable implements Runnable {
   final RechargeSuccessActivity_ outerActivity;
   final String text;

   RechargeSuccessStringRunnable(final RechargeSuccessActivity_ outerActivity, final String text) {
      this.outerActivity = outerActivity;
      this.text = text;
   }

   @Override
   public final void run() {
      RechargeSuccessActivity_.invokeSuperShowToast(outerActivity, text);
   }
}
