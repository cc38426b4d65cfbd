/*
 * Wraps MyPresellActivity so that its result, toast, loading and order-display callbacks are
 * handed to helper runnables queued on the UI thread, while order loading is handed to a task on
 * the background executor. Before the base onCreate runs, onCreate supplies the REST client and
 * the error handler. Each setContentView override then tells the view notifier that the content
 * has changed. The super-prefixed methods reach the base implementations that these overrides
 * hide.
 */
package com.jalrafen.jjcm.usercenter;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.jalrafen.jjcm.model.PageDtoBean;
import com.jalrafen.jjcm.model.ReserveOrderBasicBean;
import com.jalrafen.jjcm.rest.RestBean;
import com.jalrafen.jjcm.rest.RestClient;
import com.jalrafen.jjcm.rest.UiRestErrorHandler;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyPresellActivity_
    extends MyPresellActivity
    implements HasViews
{

    /**
     * One notifier per activity; it is the current notifier only while onCreate runs, and it is
     * told of every content view change.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier the current one while the base onCreate runs, and keeps
        // the previous one so it can be put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Both fields are set before super.onCreate so that base setup code already sees them, and
        // initRestErrorHandler runs only after both exist.
        restErrorHandler = UiRestErrorHandler.getInstance(this);
        restClient = new RestClient(this);
        initRestErrorHandler();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notice comes after the base call, so listeners see the content view that was just
        // set.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Posts the handling of the result to the UI thread.
     *
     *@param  result  the response to handle
     *
     */
    @Override
    public final void handleRestResult(RestBean result) {
        // An empty id and zero delay queue the runnable for the UI thread at once, and the caller
        // does not wait for it to run.
        UiThreadExecutor.runTask(
            "", new PresellResultRunnable(this, result), 0);
    }

    @Override
    public final void showToast(String message) {
        UiThreadExecutor.runTask(
            "", new PresellMessageRunnable(this, message), 0);
    }

    @Override
    public final void showLoading() {
        UiThreadExecutor.runTask(
            "", new PresellShowLoadingRunnable(this), 0);
    }

    @Override
    public final void hideLoading() {
        UiThreadExecutor.runTask(
            "", new PresellReloadRunnable(this), 0);
    }

    @Override
    final void showOrders(RestBean<PageDtoBean<ReserveOrderBasicBean>> response) {
        UiThreadExecutor.runTask(
            "", new PresellListUpdateRunnable(this, response), 0);
    }

    /**
     * Queues the load on the background executor.
     *
     */
    @Override
    final void loadOrders() {
        // Returns at once; the task is given this activity and two empty strings.
        BackgroundExecutor.execute(new PresellBackgroundTask(this, "", ""));
    }

    // Run the base implementations from the helper runnables and task.
    final void superShowLoading() {
        // The super call is required here, because calling showLoading() would reach the override
        // above and queue another runnable instead of running the base code.
        super.showLoading();
    }

    final void superHideLoading() {
        super.hideLoading();
    }

    final void superHandleRestResult(RestBean result) {
        super.handleRestResult(result);
    }

    final void superShowToast(String message) {
        super.showToast(message);
    }

    final void superShowOrders(RestBean<PageDtoBean<ReserveOrderBasicBean>> response) {
        super.showOrders(response);
    }

    final void superLoadOrders() {
        super.loadOrders();
    }

}
