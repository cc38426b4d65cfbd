package com.jalrafen.jjcm.account;

/**
 * Runs the superclass hideLoading on the thread that runs it.
 */
final class LayAdressHideLoadingRunnable implements Runnable {
   final LayAdressActivity_ outerActivity;

   LayAdressHideLoadingRunnable(final LayAdressActivity_ outerActivity) {
      this.outerActivity = outerActivity;
   }

   @Override
   public final void run() {
      LayAdressActivity_.invokeSuperHideLoading(outerActivity);
   }
}
