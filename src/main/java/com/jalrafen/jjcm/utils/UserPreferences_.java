/*
 * Lazily creates one process-wide UserPreferences instance tied to the application context, wires
 * its REST client and error handler, and runs login on BackgroundExecutor.
 */
package com.jalrafen.jjcm.utils;

import android.content.Context;

import com.jalrafen.jjcm.rest.RestClient;
import com.jalrafen.jjcm.rest.UiRestErrorHandler;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserPreferences_ extends com.jalrafen.jjcm.utils.UserPreferences {

  private Context context;
  private static UserPreferences_ instance;

  private UserPreferences_(Context context) {
    this.context = context;
  }

  public static UserPreferences_ getInstance(Context context) {
    // Only the first call's context matters; later calls return the same instance.
    if (instance == null) {
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
      // The application context is stored instead of the caller's, so the singleton keeps no
      // activity alive.
      instance = new UserPreferences_(context.getApplicationContext());
      instance.restErrorHandler = UiRestErrorHandler.getInstance(instance.context);
      instance.restService = new RestClient(instance.context);
      instance.restService.setRestErrorHandler(instance.restErrorHandler);
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }
    return instance;
  }

  @Override
  public final void login() {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
      @Override
      public void execute() {
        try {
          UserPreferences_.super.login();
        } catch (Throwable e) {
          // Failures in the inherited login are passed to the default uncaught exception handler
          // instead of dying silently inside the executor.
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }
}
