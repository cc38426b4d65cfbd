package com.jalrafen.jjcm.account;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task that loads the first page through LayAdressActivity_'s static bridge. Its delay is
 * zero, so it runs as soon as the executor picks it up.
 */
final class LayAdressLoadFirstPageTask extends BackgroundExecutor.Task {
   final LayAdressActivity_ outerActivity;

   LayAdressLoadFirstPageTask(final LayAdressActivity_ outerActivity, final String id, final String serial) {
      super(id, 0L, serial);
      this.outerActivity = outerActivity;
   }

   @Override
   public final void execute() {
      try {
         LayAdressActivity_.invokeSuperLoadFirstPage(outerActivity);
      } catch (Throwable _t) {
         // Any failure goes to the default uncaught-exception handler instead of being lost on the
         // worker thread.
         Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), _t);
      }
   }
}
