package com.jalrafen.jjcm.account;

/**
 * Runs the superclass showFirstPage on the thread that runs it.
 */
final class LayAdressShowFirstPageRunnable implements Runnable {
   final LayAdressActivity_ outerActivity;

   LayAdressShowFirstPageRunnable(final LayAdressActivity_ outerActivity) {
      this.outerActivity = outerActivity;
   }

   @Override
   public final void run() {
      LayAdressActivity_.invokeSuperShowFirstPage(outerActivity);
   }
}
