package com.jalrafen.jjcm.account;

/**
 * Runs the superclass showLoading on the thread that runs it.
 */
final class LayAdressShowLoadingRunnable implements Runnable {
   final LayAdressActivity_ outerActivity;

   LayAdressShowLoadingRunnable(final LayAdressActivity_ outerActivity) {
      this.outerActivity = outerActivity;
   }

   @Override
   public final void run() {
      LayAdressActivity_.invokeSuperShowLoading(outerActivity);
   }
}
