/*
 * Sets up the feedback finish screen: after injection and the base onCreate, setting the layout
 * binds the finish button and the customer-service phone view and starts the repeating countdown.
 * The timer is cancelled in onDestroy, and REST results, toasts, loading state and action-bar
 * setup are posted to the main thread before reaching the base implementations through the super*
 * methods.
 */
package com.jalrafen.jjcm.other.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.rest.RestBean;
import com.jalrafen.jjcm.rest.RestClient;
import com.jalrafen.jjcm.rest.UiRestErrorHandler;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FeedBackFinishActivity_ extends FeedBackFinishActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // viewNotifier is current only around super.onCreate, which is when this activity
        // registers as its listener.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        restErrorHandler = UiRestErrorHandler.getInstance(this);
        restClient = new RestClient(this);
        initRestErrorHandler();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Triggers onViewChanged, which starts the timer, so the countdown begins only once the
        // layout is in place.
        setContentView(R.layout.actyvity_feed_back_finish);
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super.onDestroy so countdownTask stops firing once the activity is torn
        // down.
        countdownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public final void setContentView(int layoutResID) {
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
    public final void onViewChanged(HasViews hasViews) {
        this.finishButton = ((Button) hasViews.findViewById(R.id.btn_finish));
        View view_text_customer_service_phone = hasViews.findViewById(R.id.text_customer_service_phone);
        // finishButton is stored even when null; the listener is set only if the layout has it.
        if(finishButton != null) {
            finishButton.setOnClickListener(new FeedBackFinishCloseListener(this));
        }

        if(view_text_customer_service_phone != null) {
            view_text_customer_service_phone.setOnClickListener(new FeedBackFinishActionListener(this));
        }

        // Zero delay and a 1000 ms period: countdownTask runs at once, then about once a second
        // until onDestroy cancels the timer.
        countdownTimer.schedule(countdownTask, 0L, 1000L);
    }

    @Override
    public final void handleRestResult(RestBean restBean) {
        // Posted to the main thread with no delay, then handed to superHandleRestResult.
        UiThreadExecutor.runTask("", new FeedBackFinishRestResultRunnable(this, restBean), 0L);
    }

    @Override
    public final void showToast(String msg) {
        UiThreadExecutor.runTask("", new FeedBackFinishMessageRunnable(this, msg), 0L);
    }

    @Override
    public final void showLoading() {
        UiThreadExecutor.runTask("", new FeedBackFinishShowLoadingRunnable(this), 0L);
    }

    @Override
    public final void hideLoading() {
        UiThreadExecutor.runTask("", new FeedBackFinishDismissRunnable(this), 0L);
    }

    @Override
    final void initActionBar() {
        // Action-bar setup likewise goes through the main thread before superInitActionBar runs.
        UiThreadExecutor.runTask("", new FeedBackFinishUpdateRunnable(this), 0L);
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
    final void superInitActionBar() { super.initActionBar(); }

}
