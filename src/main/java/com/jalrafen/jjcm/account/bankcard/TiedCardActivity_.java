/*
 * Extends TiedCardActivity by filling restErrorHandler2 and restClient2 and calling afterInject
 * before the superclass onCreate runs. Result, toast and loading calls are then routed to the UI
 * thread, and two operations run as BackgroundExecutor tasks. Unlike the other bank-card screens,
 * it registers no view-change listener and sets no layout in onCreate; its notifier is still fired
 * by every setContentView overload. The private super* methods give the queued runnables and tasks
 * a path back to the superclass bodies.
 */
package com.jalrafen.jjcm.account.bankcard;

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

public final class TiedCardActivity_
    extends TiedCardActivity
    implements HasViews
{

    /**
     * Current only during onCreate; afterwards it is fired directly by the setContentView
     * overloads.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    // Let the posted runnables and tasks reach the superclass implementations.
    static void invokeSuperShowLoading(TiedCardActivity_ activity_) {
        activity_.superShowLoading();
    }

    static void invokeSuperHandleRestResult(TiedCardActivity_ activity_, RestBean bean) {
        activity_.superHandleRestResult(bean);
    }

    static void invokeSuperShowToast(TiedCardActivity_ activity_, String s) {
        activity_.superShowToast(s);
    }

    static void invokeSuperHideLoading(TiedCardActivity_ activity_) {
        activity_.superHideLoading();
    }

    static void invokeSuperInitActionBar(TiedCardActivity_ activity_) {
        activity_.superInitActionBar();
    }

    static void invokeSuperPollPayStatus(TiedCardActivity_ activity_) {
        activity_.superPollPayStatus();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Registrations made during super.onCreate attach to this notifier until the previous one
        // is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        // These differently named fields are filled before afterInject and super.onCreate, so both
        // already see non-null values.
        restErrorHandler2 = UiRestErrorHandler.getInstance(this);
        restClient2 = new RestClient(this);
        init_();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_() {
        // Called where the other screens call initRestErrorHandler, after the REST fields are
        // assigned and before super.onCreate.
        afterInject();
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notify only after the layout is installed, so any listener can find the new views.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public final void handleRestResult(final RestBean baseBean) {
        // Queues a runnable on the UI thread with no delay instead of running the superclass body
        // on the caller's thread.
        UiThreadExecutor.runTask("", new TiedCardResultRunnable(TiedCardActivity_.this, baseBean), 0L);
    }

    @Override
    public final void showToast(final String toastMsg) {
        UiThreadExecutor.runTask("", new TiedCardMessageRunnable(TiedCardActivity_.this, toastMsg), 0L);
    }

    @Override
    public final void showLoading() {
        UiThreadExecutor.runTask("", new TiedCardStepRunnable(TiedCardActivity_.this), 0L);
    }

    @Override
    public final void hideLoading() {
        UiThreadExecutor.runTask("", new TiedCardUpdateRunnable(TiedCardActivity_.this), 0L);
    }

    @Override
    final void initActionBar() {
        // Does not run on the caller's thread; the work is queued on BackgroundExecutor and this
        // returns at once.
        BackgroundExecutor.execute(new TiedCardQueryTask(this, "", ""));
    }

    @Override
    final void pollPayStatus() {
        // Also returns immediately; the status work runs as a separate background task.
        BackgroundExecutor.execute(new TiedCardSubmitTask(this, "", ""));
    }

    private void superShowLoading() {
        super.showLoading();
    }

    private void superHandleRestResult(RestBean bean) {
        super.handleRestResult(bean);
    }

    private void superShowToast(String s) {
        super.showToast(s);
    }

    private void superHideLoading() {
        super.hideLoading();
    }

    private void superInitActionBar() {
        super.initActionBar();
    }

    /**
     * Calls the superclass body directly; calling pollPayStatus() here would re-enter the override
     * and queue another task.
     */
    private void superPollPayStatus() {
        super.pollPayStatus();
    }

}
