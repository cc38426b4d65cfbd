package com.jalrafen.jjcm.account;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task that calls SecurityCenterActivity_ through invokeSuperLogout. Its delay is zero, so it
 * starts when the executor reaches it.
 */
final class SecurityCenterLogoutTask extends BackgroundExecutor.Task {
   final SecurityCenterActivity_ outerActivity;

   SecurityCenterLogoutTask(final SecurityCenterActivity_ outerActivity, final String id, final String serial) {
      super(id, 0L, serial);
      this.outerActivity = outerActivity;
   }

   @Override
   public final void execute() {
      try {
         SecurityCenterActivity_.invokeSuperLogout(outerActivity);
      } catch (Throwable _t) {
         // Throwables go to the default uncaught-exception handler so a failure is not silently
         // dropped on the worker thread.
         Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), _t);
      }
   }
}
