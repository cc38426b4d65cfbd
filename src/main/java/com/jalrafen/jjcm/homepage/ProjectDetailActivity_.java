/*
 * AndroidAnnotations-style subclass of ProjectDetailBaseActivity that binds its views and moves
 * annotated methods onto the right threads. onCreate registers the activity as a view listener,
 * builds the REST client and error handler, and then sets the layout. setContentView fires
 * onViewChanged, which binds the four views and calls loadProgress. loadProgress runs
 * DetailLoadTask in the background; the base fetch then calls initActionBar on success. This
 * class's initActionBar posts DetailRenderRunnable, so the base method fills the views on the UI
 * thread.
 */
package com.jalrafen.jjcm.homepage;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.rest.RestBean;
import com.jalrafen.jjcm.rest.RestClient;
import com.jalrafen.jjcm.rest.UiRestErrorHandler;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProjectDetailActivity_ extends ProjectDetailBaseActivity implements HasViews, OnViewChangedListener {

    /**
     * Notifier for this instance. It is the current notifier only for the span of onCreate.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    /**
     * Package-visible static bridges that let the runnables and tasks in this package reach the
     * private super methods below. Those methods call the base class directly, skipping this
     * class's thread-hopping overrides.
     */
    static void callSuperShowLoading(ProjectDetailActivity_ activity) {
        activity.superShowLoading();
    }

    static void callSuperHandleRestResult(ProjectDetailActivity_ activity, RestBean bean) {
        activity.superHandleRestResult(bean);
    }

    static void callSuperShowToast(ProjectDetailActivity_ activity, String message) {
        activity.superShowToast(message);
    }

    static void callSuperHideLoading(ProjectDetailActivity_ activity) {
        activity.superHideLoading();
    }

    static void callSuperInitActionBar(ProjectDetailActivity_ activity) {
        activity.superInitActionBar();
    }

    static void callSuperLoadProgress(ProjectDetailActivity_ activity) {
        activity.superLoadProgress();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener in init_ attaches to whichever notifier is current. So
        // init_ must run after this swap and before the previous notifier is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        init_(savedInstanceState);
        // The base onCreate reads progressId here, before setContentView triggers onViewChanged
        // and the load that sends that id.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);

        // Setting the layout last means the first load fires only after the REST client and
        // progressId exist.
        setContentView(R.layout.activity_projectgress_detail);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        restErrorHandler = UiRestErrorHandler.getInstance(this);
        restClient = new RestClient(this);
        initRestErrorHandler();
    }
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    /**
     * Each setContentView overload notifies the listener, so every layout change rebinds the views
     * and starts another load.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView5 = (TextView) hasViews.findViewById(R.id.projectdetail_title);
        timeView = (TextView) hasViews.findViewById(R.id.projectdetail_time);
        iconView = (ImageView) hasViews.findViewById(R.id.projectdetail_icon);
        contentView = (TextView) hasViews.findViewById(R.id.projectdetail_content);
        {
            // The views are bound before the load starts because its result is later written into
            // them.
            loadProgress();
        }
    }

    @Override
    public void handleRestResult(
            final RestBean bean) {
        // Posted with an empty id and zero delay, so the base handler runs on the UI thread rather
        // than on the background loading thread.
        UiThreadExecutor.runTask("", new DetailBeanRunnable(this, bean), 0L);
    }

    @Override
    public void showToast(final String message) {
        UiThreadExecutor.runTask("", new DetailErrorRunnable(this, message), 0L);
    }

    @Override
    public void showLoading() {
        UiThreadExecutor.runTask("", new DetailShowLoadingRunnable(this), 0L);
    }

    @Override
    public void hideLoading() {
        UiThreadExecutor.runTask("", new DetailLoadFinishedRunnable(this), 0L);
    }

    @Override
    void initActionBar() {
        UiThreadExecutor.runTask("", new DetailRenderRunnable(this), 0L);
    }

    @Override
    void loadProgress() {
        // Only queues DetailLoadTask, with an empty id and tag, and returns at once; the network
        // call happens on the executor's thread.
        BackgroundExecutor.execute(new DetailLoadTask(this, "", ""));
    }

    /**
     * Calling super here runs the base implementation directly. Calling the override above instead
     * would only post the work again.
     */
    private void superShowLoading() {
        super.showLoading();
    }

    private void superHandleRestResult(RestBean bean) {
        super.handleRestResult(bean);
    }

    private void superShowToast(String message) {
        super.showToast(message);
    }

    private void superHideLoading() {
        super.hideLoading();
    }

    private void superInitActionBar() {
        super.initActionBar();
    }

    private void superLoadProgress() {
        super.loadProgress();
    }

}
