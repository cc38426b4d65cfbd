/*
 * Subclass of FrameTabActivity wired in the AndroidAnnotations style. onCreate creates its helpers
 * before the parent runs, every setContentView variant notifies injected views, and UI helpers and
 * loadInBackground move to the main thread or a background executor.
 */
package com.jalrafen.jjcm;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.jalrafen.jjcm.rest.RestBean;
import com.jalrafen.jjcm.rest.RestClient;
import com.jalrafen.jjcm.rest.UiRestErrorHandler;
import com.jalrafen.jjcm.utils.UpdateCheckerImpl;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;

public final class MainActivity_
    extends FrameTabActivity
    implements org.androidannotations.api.view.HasViews
{

    private final org.androidannotations.api.view.OnViewChangedNotifier viewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier for the duration of onCreate and restores the previous
        // one at the end, so views set up during super.onCreate report here.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        // The helpers exist before super.onCreate, so code run from the parent's onCreate finds
        // them set; the update check starts before any layout is shown.
        restErrorHandler = UiRestErrorHandler.getInstance(this);
        sharedHelper = UpdateCheckerImpl.newInstance(this);
        restClient = new RestClient(this);
        initRestErrorHandler();
        sharedHelper.checkUpdate();
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notified after the layout is in place, so listeners can look up its views.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public final void handleRestResult(final RestBean bean) {
        // Posted through UiThreadExecutor so the parent's handler runs on the main thread whatever
        // thread calls it; showToast, showLoading and hideLoading below do the same.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MainActivity_.super.handleRestResult(bean);
            }
        }, 0);
    }

    @Override
    public final void showToast(final String toast) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MainActivity_.super.showToast(toast);
            }
        }, 0);
    }

    @Override
    public final void showLoading() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MainActivity_.super.showLoading();
            }
        }, 0);
    }

    @Override
    public final void hideLoading() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MainActivity_.super.hideLoading();
            }
        }, 0);
    }

    @Override
    final void loadInBackground() {
        // Runs the parent's permission request on BackgroundExecutor with an empty id and serial
        // and no delay; any Throwable goes to the default uncaught-exception handler instead of
        // staying in the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    MainActivity_.super.loadInBackground();
                } catch (Throwable t) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
                }
            }
        });
    }

}
