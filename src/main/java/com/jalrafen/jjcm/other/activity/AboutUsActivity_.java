/*
 * Sets up the about-us screen: it injects the REST error handler and client before the base
 * onCreate, then sets the layout, and routes REST results, toasts and loading changes onto the
 * main thread before passing them to the base implementations. Unlike the other screens here it
 * does not register itself as a view listener, so the notifier swap only frames the base creation.
 */
package com.jalrafen.jjcm.other.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.rest.RestBean;
import com.jalrafen.jjcm.rest.RestClient;
import com.jalrafen.jjcm.rest.UiRestErrorHandler;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AboutUsActivity_ extends AboutUsActivity
        implements HasViews {

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The private notifier is current only while super.onCreate runs; the previous one is
        // restored before the layout is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        restErrorHandler = UiRestErrorHandler.getInstance(this);
        restClient = new RestClient(this);
        // Called only after restErrorHandler and restClient are assigned.
        initRestErrorHandler();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_about_us);
    }

    @Override
    public final void setContentView(int layoutResID) {
        // Notifies listeners of viewNotifier after every content change; this class adds none
        // itself.
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public final void handleRestResult(RestBean restBean) {
        // Hands the result to the main thread with no delay through UiThreadExecutor.
        UiThreadExecutor.runTask("", new AboutUsRestResultRunnable(this, restBean), 0L);
    }

    @Override
    public final void showToast(String msg) {
        UiThreadExecutor.runTask("", new AboutUsMessageRunnable(this, msg), 0L);
    }

    @Override
    public final void showLoading() {
        UiThreadExecutor.runTask("", new AboutUsShowLoadingRunnable(this), 0L);
    }

    @Override
    public final void hideLoading() {
        UiThreadExecutor.runTask("", new AboutUsDismissRunnable(this), 0L);
    }

    // The runnables above run the BaseActionBarActivity implementations through these.
    final void superHandleRestResult(RestBean restBean) { super.handleRestResult(restBean); }
    final void superShowToast(String msg) { super.showToast(msg); }
    final void superShowLoading() { super.showLoading(); }
    final void superHideLoading() { super.hideLoading(); }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

}
