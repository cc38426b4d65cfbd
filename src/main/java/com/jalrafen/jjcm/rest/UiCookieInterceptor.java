/*
 * CookieInterceptor set up by hand with a context and the private preferences file named "cookie".
 * Its network-error toast is posted to the UI thread with no delay.
 */
package com.jalrafen.jjcm.rest;

import android.content.Context;

import org.androidannotations.api.UiThreadExecutor;

public final class UiCookieInterceptor extends CookieInterceptor {
    private Context context2;

    private UiCookieInterceptor(Context context) {
        context2 = context;
        this.context = context2;
        this.prefs = this.context.getSharedPreferences("cookie", Context.MODE_PRIVATE);
    }

    public static UiCookieInterceptor getInstance(Context context) {
        // Each call makes a new instance, but every instance reads and writes the same "cookie"
        // preferences file.
        return new UiCookieInterceptor(context);
    }

    @Override
    public final void showNetworkError() {
        UiThreadExecutor.runTask("", new Runnable() {
                    @Override
                    public void run() {
                        UiCookieInterceptor.super.showNetworkError();
                    }
                }
                , 0L);
    }
}
