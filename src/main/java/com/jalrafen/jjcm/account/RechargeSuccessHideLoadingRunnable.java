package com.jalrafen.jjcm.account;

/**
 * Runnable with no data of its own. It forwards to the static bridge invokeSuperHideLoading.
 */
final class RechargeSuccessHideLoadingRunnable implements Runnable {
   final RechargeSuccessActivity_ outerActivity;

   RechargeSuccessHideLoadingRunnable(final RechargeSuccessActivity_ outerActivity) {
      this.outerActivity = outerActivity;
   }

   @Override
   public final void run() {
      RechargeSuccessActivity_.invokeSuperHideLoading(outerActivity);
   }
}
