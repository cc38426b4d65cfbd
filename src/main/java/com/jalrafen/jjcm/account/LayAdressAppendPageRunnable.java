package com.jalrafen.jjcm.account;

/**
 * Runs the superclass appendPage on the thread that runs it.
 */
final class LayAdressAppendPageRunnable implements Runnable {
   final LayAdressActivity_ outerActivity;

   LayAdressAppendPageRunnable(final LayAdressActivity_ outerActivity) {
      this.outerActivity = outerActivity;
   }

   @Override
   public final void run() {
      LayAdressActivity_.invokeSuperAppendPage(outerActivity);
   }
}
