package com.jalrafen.jjcm.account;

/**
 * Runs the superclass showToast with the captured text on the thread that runs it.
 */
final class LayAdressToastRunnable implements Runnable {
   final LayAdressActivity_ outerActivity;
   final String text;

   LayAdressToastRunnable(final LayAdressActivity_ outerActivity, final String text) {
      this.outerActivity = outerActivity;
      this.text = text;
   }

   @Override
   public final void run() {
      LayAdressActivity_.invokeSuperShowToast(outerActivity, text);
   }
}
