/*
 * AuthRestErrorHandler set up by hand with a context. It always runs the parent's error handling
 * on the main thread.
 */
package com.jalrafen.jjcm.rest;

import android.content.Context;
import android.os.Looper;

import org.androidannotations.api.UiThreadExecutor;
import org.springframework.core.NestedRuntimeException;

public final class UiRestErrorHandler extends AuthRestErrorHandler {
    private Context context3;

    private UiRestErrorHandler(Context context) {
        super();
        context3 = context;
        this.context = context3;
    }

    public static UiRestErrorHandler getInstance(Context context) {
        return new UiRestErrorHandler(context);
    }

    @Override
    public final void onRestClientExceptionThrown(final NestedRuntimeException e) {
        // On the main thread the parent handler runs at once. From any other thread it is posted
        // to the main thread with no delay, so the caller does not wait for it to finish.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
            super.onRestClientExceptionThrown(e);
        else
            UiThreadExecutor.runTask("", new Runnable() {
                        @Override
                        public void run() {
                            UiRestErrorHandler.super.onRestClientExceptionThrown(e);
                        }
                    }
                    , 0L);
    }
}
