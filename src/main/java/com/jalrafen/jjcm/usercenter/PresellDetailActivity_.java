/*
 * Wraps PresellDetailActivity so that its result, toast, loading and order-display callbacks are
 * handed to helper runnables queued on the UI thread, while loading the order detail is handed to
 * a task on the background executor. Before the base onCreate runs, onCreate supplies the REST
 * client and the error handler. Each setContentView override tells the view notifier that the
 * content has changed. Methods such as reload, refresh, handleErrorResult and loadData call the
 * base versions of showLoading, hideLoading, showOrder and loadOrderDetail, which the overrides
 * here hide.
 */
package com.jalrafen.jjcm.usercenter;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.jalrafen.jjcm.model.ReserveOrderBean;
import com.jalrafen.jjcm.rest.RestBean;
import com.jalrafen.jjcm.rest.RestClient;
import com.jalrafen.jjcm.rest.UiRestErrorHandler;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PresellDetailActivity_
    extends PresellDetailActivity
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
        // Makes this notifier the current one while the base onCreate runs, then puts the previous
        // one back.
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
     * Posts the handling of the response to the UI thread.
     *
     *@param  response  the response to handle
     *
     */
    @Override
    public final void handleRestResult(RestBean response) {
        // An empty id and zero delay queue the runnable for the UI thread at once, and the caller
        // does not wait for it to run.
        UiThreadExecutor.runTask(
            "", new ResultRunnable(this, response), 0);
    }

    @Override
    public final void showToast(String message) {
        UiThreadExecutor.runTask(
            "", new MessageRunnable(this, message), 0);
    }

    @Override
    public final void showLoading() {
        UiThreadExecutor.runTask(
            "", new ReloadRunnable(this), 0);
    }

    @Override
    public final void hideLoading() {
        UiThreadExecutor.runTask(
            "", new PresellDetailRefreshRunnable(this), 0);
    }

    @Override
    final void showOrder(RestBean<ReserveOrderBean> response) {
        UiThreadExecutor.runTask(
            "", new ErrorRunnable(this, response), 0);
    }

    /**
     * Queues the work on the background executor.
     *
     */
    @Override
    final void loadOrderDetail() {
        // Returns at once; the task is given this activity and two empty strings.
        BackgroundExecutor.execute(new ActivityTask(this, "", ""));
    }

    // Run the base implementations from the helper runnables and task.
    final void superHandleRestResult(RestBean response) {
        super.handleRestResult(response);
    }

    final void superShowToast(String message) {
        super.showToast(message);
    }

    final void reload() {
        // The super call is required here, because calling showLoading() would reach the override
        // above and queue a runnable instead of running the base code.
        super.showLoading();
    }

    final void refresh() {
        super.hideLoading();
    }

    final void handleErrorResult(RestBean response) {
        // Runs the base showOrder directly, so the response is not queued for the UI thread a
        // second time.
        super.showOrder(response);
    }

    final void loadData() {
        super.loadOrderDetail();
    }

}
