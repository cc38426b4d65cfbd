/*
 * Background job with zero delay that calls LayAdressActivity_'s invokeSuperInitActionBar bridge
 * off the UI thread. Any Throwable is passed to the thread's default uncaught-exception handler,
 * so it is not swallowed by the executor.
 */
package com.jalrafen.jjcm.account;

import org.androidannotations.api.BackgroundExecutor;

final class LayAdressBackgroundTask extends BackgroundExecutor.Task {
   final LayAdressActivity_ outerActivity;

   LayAdressBackgroundTask(final LayAdressActivity_ outerActivity, final String id, final String serial) {
      super(id, 0L, serial);
      this.outerActivity = outerActivity;
   }

   @Override
   public final void execute() {
      try {
         LayAdressActivity_.invokeSuperInitActionBar(outerActivity);
      } catch (Throwable _t) {
         Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), _t);
      }
   }
}
