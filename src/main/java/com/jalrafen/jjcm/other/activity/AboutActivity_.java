/*
 * Wires the about screen at runtime: it injects the REST and update-checker collaborators,
 * inflates the layout, binds the version labels and four tappable rows, and fills in the version
 * text. Content changes reach onViewChanged through the private notifier, so every setContentView
 * overload triggers a rebind. REST results, toasts and loading indicators are queued onto the main
 * thread and then handed to the base implementations through the super* methods.
 */
package com.jalrafen.jjcm.other.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.rest.RestBean;
import com.jalrafen.jjcm.rest.RestClient;
import com.jalrafen.jjcm.rest.UiRestErrorHandler;
import com.jalrafen.jjcm.utils.UpdateCheckerImpl;
import com.zenbevio.secure.res.Dimens;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AboutActivity_ extends AboutActivityBase
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Makes viewNotifier the current notifier so the registration below attaches this activity
        // to it; the previous notifier is restored after super.onCreate, before the layout is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Collaborators are assigned before super.onCreate so they are already in place when the
        // base onCreate runs.
        restErrorHandler = UiRestErrorHandler.getInstance(this);
        settings = UpdateCheckerImpl.newInstance(this);
        restClient = new RestClient(this);
        initRestErrorHandler();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting content after the notifier swap fires onViewChanged through viewNotifier, which
        // binds the views.
        setContentView(R.layout.activity_about);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies after inflation, so views are looked up only once they exist.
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
    public final void onViewChanged(HasViews hasViews) {
        this.versionText = ((TextView) hasViews.findViewById(R.id.text_version));
        this.versionSmallText = ((TextView) hasViews.findViewById(R.id.text_version_small));
        View view_check_update = hasViews.findViewById(R.id.layout_check_update);
        View view_about_us = hasViews.findViewById(R.id.layout_about_us);
        View view_official_website = hasViews.findViewById(R.id.layout_official_website);
        View view_market = hasViews.findViewById(R.id.layout_market);
        // Each row listener is attached only when the layout contains that row, so a layout
        // without it is tolerated.
        if(view_check_update != null) {
            view_check_update.setOnClickListener(new AboutPrimaryClickListener(this));
        }

        if(view_about_us != null) {
            view_about_us.setOnClickListener(new AboutOpenUsListener(this));
        }

        if(view_official_website != null) {
            view_official_website.setOnClickListener(new AboutOpenWebsiteListener(this));
        }

        if(view_market != null) {
            view_market.setOnClickListener(new AboutOpenMarketListener(this));
        }

        // Version labels are read from the installed package.
        String versionName = Dimens.getVersionName(this);
        // For version name 1.2.0 the large label reads the prefixed "版本：V1.2.0" and the small one
        // "V1.2.0".
        versionText.setText("版本：V" + versionName);
        versionSmallText.setText("V" + versionName);
    }

    @Override
    public final void handleRestResult(RestBean restBean) {
        // Queues the result on the main thread with no delay, whatever thread delivered it.
        UiThreadExecutor.runTask("", new AboutRestResultRunnable(this, restBean), 0L);
    }

    @Override
    public final void showToast(String msg) {
        UiThreadExecutor.runTask("", new AboutMessageRunnable(this, msg), 0L);
    }

    @Override
    public final void showLoading() {
        UiThreadExecutor.runTask("", new AboutShowLoadingRunnable(this), 0L);
    }

    @Override
    public final void hideLoading() {
        UiThreadExecutor.runTask("", new AboutDismissRunnable(this), 0L);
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
