package com.jalrafen.jjcm.account;

import com.jalrafen.jjcm.rest.RestBean;

/**
 * Runs the superclass handleRestResult with the captured bean on the thread that runs it.
 */
final class LayAdressResultRunnable implements Runnable {
   final LayAdressActivity_ outerActivity;
   final RestBean bean;

   LayAdressResultRunnable(final LayAdressActivity_ outerActivity, final RestBean bean) {
      this.outerActivity = outerActivity;
      this.bean = bean;
   }

   @Override
   public final void run() {
      LayAdressActivity_.invokeSuperHandleRestResult(outerActivity, bean);
   }
}
