package com.jalrafen.jjcm.account;

/**
 * Runnable with no data of its own. It forwards to the static bridge invokeSuperShowLoading.
 */
final class RechargeSuccessShowLoadingRunnable implements Runnable {
   final RechargeSuccessActivity_ outerActivity;

   RechargeSuccessShowLoadingRunnable(final RechargeSuccessActivity_ outerActivity) {
      this.outerActivity = outerActivity;
   }

   @Override
   public final void run() {
      RechargeSuccessActivity_.invokeSuperShowLoading(outerActivity);
   }
}
