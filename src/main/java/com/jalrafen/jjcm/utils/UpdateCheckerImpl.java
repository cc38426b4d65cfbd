/*
 * Concrete UpdateChecker that wires its dependencies by hand and supplies the threading.
 * checkUpdate runs the inherited request on BackgroundExecutor. Because the inherited code calls
 * handleUpdateResult virtually, the result passes through this class's override and onto the UI
 * thread.
 */
package com.jalrafen.jjcm.utils;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.jalrafen.jjcm.model.UpDateInfo;
import com.jalrafen.jjcm.rest.RestBean;
import com.jalrafen.jjcm.rest.RestClient;
import com.jalrafen.jjcm.rest.UiRestErrorHandler;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;

public final class UpdateCheckerImpl extends UpdateChecker {

  private Context context;

  private UpdateCheckerImpl(Context context) {
    this.context = context;
    this.restErrorHandler = UiRestErrorHandler.getInstance(this.context);
    // Only a FragmentActivity context fills activity; for any other context, activity stays null.
    if (this.context instanceof FragmentActivity) {
      this.activity = (FragmentActivity) this.context;
    } else {
      new StringBuilder("Due to Context class ").append(this.context.getClass().getSimpleName()).append(", the @RootContext FragmentActivity won't be populated");
    }
    // The REST client reports its errors through the UiRestErrorHandler built above.
    this.restService = new RestClient(this.context);
    this.restService.setRestErrorHandler(this.restErrorHandler);
  }

  public static UpdateCheckerImpl newInstance(Context context) {
    return new UpdateCheckerImpl(context);
  }

  @Override
  final void handleUpdateResult(final RestBean<UpDateInfo> bean) {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public final void run() {
        UpdateCheckerImpl.super.handleUpdateResult(bean);
      }
    }, 0L);
  }

  @Override
  public final void checkUpdate() {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
      @Override
      public void execute() {
        try {
          UpdateCheckerImpl.super.checkUpdate();
        } catch (Throwable e) {
          // Any throwable from the request goes to the default uncaught exception handler instead
          // of being lost inside the executor thread.
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }
}
