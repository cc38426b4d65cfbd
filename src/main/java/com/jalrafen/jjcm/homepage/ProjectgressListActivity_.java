/*
 * Subclass of ProjectProgressListActivity that reroutes each overridden method through an
 * executor. The result, toast, loading, list-update and finish methods are posted to the UI thread
 * with UiThreadExecutor, while initActionBar is queued on BackgroundExecutor. Each posted task
 * holds this activity and reaches the base implementation through a static callSuper helper and a
 * matching private super method. onCreate builds the REST client and error handler and installs
 * this instance's notifier around the base onCreate. The setContentView overloads notify that
 * notifier after each layout change.
 */
package com.jalrafen.jjcm.homepage;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.jalrafen.jjcm.rest.RestBean;
import com.jalrafen.jjcm.rest.RestClient;
import com.jalrafen.jjcm.rest.UiRestErrorHandler;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProjectgressListActivity_ extends ProjectProgressListActivity implements HasViews {

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    /**
     * Package-visible static bridges. They give the runnable and task classes in this package
     * access to the private super methods below.
     */
    static void callSuperShowLoading(ProjectgressListActivity_ activity) {
        activity.superShowLoading();
    }

    static void callSuperHandleRestResult(ProjectgressListActivity_ activity, RestBean bean) {
        activity.superHandleRestResult(bean);
    }

    static void callSuperShowToast(ProjectgressListActivity_ activity, String message) {
        activity.superShowToast(message);
    }

    static void callSuperUpdateList(ProjectgressListActivity_ activity, boolean isEnd) {
        activity.superUpdateList(isEnd);
    }

    static void callSuperHideLoading(ProjectgressListActivity_ activity) {
        activity.superHideLoading();
    }

    static void callSuperFinishLoadSuccess(ProjectgressListActivity_ activity) {
        activity.superFinishLoadSuccess();
    }

    static void callSuperFinishLoadFailed(ProjectgressListActivity_ activity) {
        activity.superFinishLoadFailed();
    }

    static void callSuperInitActionBar(ProjectgressListActivity_ activity) {
        activity.superInitActionBar();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        // Runs before the base onCreate, so restClient and restErrorHandler are already set while
        // the base class initialises.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        restErrorHandler = UiRestErrorHandler.getInstance(this);
        restClient = new RestClient(this);
        initRestErrorHandler();
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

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
    public void handleRestResult(final RestBean bean) {
        UiThreadExecutor.runTask("", new ProgressResultRunnable(this, bean), 0L);
    }

    @Override
    public void showToast(
            final String message) {
        UiThreadExecutor.runTask("", new ProgressDetailRunnable(this, message), 0L);
    }

    @Override
    public void showLoading() {
        UiThreadExecutor.runTask("", new ProgressShowLoadingRunnable(this), 0L);
    }

    @Override
    public void hideLoading() {
        UiThreadExecutor.runTask("", new ProgressFailRunnable(this), 0L);
    }

    @Override
    void updateList(final boolean isEnd) {
        // The posted task captures isEnd, so the base updateList receives the same flag on the UI
        // thread.
        UiThreadExecutor.runTask("", new ProgressFlagRunnable(this, isEnd), 0L);
    }

    @Override
    void finishLoadSuccess() {
        UiThreadExecutor.runTask("", new ProgressFinishRunnable(this), 0L);
    }

    @Override
    void finishLoadFailed() {
        UiThreadExecutor.runTask("", new ProgressResetRunnable(this), 0L);
    }

    @Override
    void initActionBar() {
        // Unlike the other overrides, initActionBar is queued on BackgroundExecutor with an empty
        // id and tag, so the base method runs off the UI thread.
        BackgroundExecutor.execute(new ProgressListBackgroundTask(this, "", ""));
    }

    /**
     * Each private super method invokes the parent's version directly. Calling the public override
     * instead would post the work again.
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

    private void superUpdateList(boolean isEnd) {
        super.updateList(isEnd);
    }

    private void superHideLoading() {
        super.hideLoading();
    }

    private void superFinishLoadSuccess() {
        super.finishLoadSuccess();
    }

    private void superFinishLoadFailed() {
        super.finishLoadFailed();
    }

    private void superInitActionBar() {
        super.initActionBar();
    }

}
