package com.jalrafen.jjcm.account;

/**
 * Runs the superclass finishRefresh on the thread that runs it.
 */
final class LayAdressFinishRefreshRunnable implements Runnable {
   final LayAdressActivity_ outerActivity;

   LayAdressFinishRefreshRunnable(final LayAdressActivity_ outerActivity) {
      this.outerActivity = outerActivity;
   }

   @Override
   public final void run() {
      LayAdressActivity_.invokeSuperFinishRefresh(outerActivity);
   }
}
