/*
 * Carries a RestBean and, when run, passes it to SecurityCenterActivity_'s
 * invokeSuperHandleRestResult bridge together with the owning activity.
 */
package com.jalrafen.jjcm.account;

import com.jalrafen.jjcm.rest.RestBean;

final class SecurityCenterBeanRunnable implements Runnable {
   final SecurityCenterActivity_ outerActivity;
   final RestBean bean;

   SecurityCenterBeanRunnable(final SecurityCenterActivity_ outerActivity, final RestBean bean) {
      this.outerActivity = outerActivity;
      this.bean = bean;
   }

   @Override
   public final void run() {
      SecurityCenterActivity_.invokeSuperHandleRestResult(outerActivity, bean);
   }
}
