/*
 * Carries a RestBean and, when run, passes it to RechargeSuccessActivity_'s
 * invokeSuperHandleRestResult bridge together with the owning activity.
 */
package com.jalrafen.jjcm.account;

import com.jalrafen.jjcm.rest.RestBean;

final class RechargeSuccessBeanRunnable implements Runnable {
   final RechargeSuccessActivity_ outerActivity;
   final RestBean bean;

   RechargeSuccessBeanRunnable(final RechargeSuccessActivity_ outerActivity, final RestBean bean) {
      this.outerActivity = outerActivity;
      this.bean = bean;
   }

   @Override
   public final void run() {
      RechargeSuccessActivity_.invokeSuperHandleRestResult(outerActivity, bean);
   }
}
