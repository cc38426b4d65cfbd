/*
 * Subclass of OrderActivity that sets up REST access before the parent's onCreate and moves each
 * call to its thread. The result handler, toast, loading indicator and onOrdersLoaded are posted
 * to the UI thread by UiThreadExecutor, while loadOrders runs the parent's body on
 * BackgroundExecutor. Every setContentView variant notifies view-changed listeners after the
 * content is attached. Each override delegates to the parent, which holds the logic.
 */
package com.jalrafen.jjcm.usercenter.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.jalrafen.jjcm.model.OrderRecord;
import com.jalrafen.jjcm.model.PageDtoBean;
import com.jalrafen.jjcm.rest.RestBean;
import com.jalrafen.jjcm.rest.RestClient;
import com.jalrafen.jjcm.rest.UiRestErrorHandler;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderActivity_
extends OrderActivity
implements HasViews {

    /**
     * Installed as the current notifier while the parent's onCreate runs, then replaced by the one
     * saved before.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Restoring previousNotifier after super.onCreate keeps this instance's notifier from
        // staying current afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        // These must be set before super.onCreate, since the parent may start loading orders
        // there.
        restErrorHandler = UiRestErrorHandler.getInstance(this);
        restClient = new RestClient(this);
        initRestErrorHandler();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Listeners are notified only after the layout is in place.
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
    public void handleRestResult(final RestBean result) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                // Queued with zero delay, so the parent runs on the UI thread whichever thread
                // called.
                OrderActivity_.super.handleRestResult(result);
            }
        }
        , 0);
    }

    @Override
    public void showToast(final String msg) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                OrderActivity_.super.showToast(msg);
            }
        }
        , 0);
    }

    @Override
    public void showLoading() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                OrderActivity_.super.showLoading();
            }
        }
        , 0);
    }

    @Override
    public void hideLoading() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                OrderActivity_.super.hideLoading();
            }
        }
        , 0);
    }

    @Override
    void onOrdersLoaded(final RestBean<PageDtoBean<OrderRecord>> bean) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                // Order results reach the parent on the UI thread, even when loadOrders produced
                // them on a worker thread.
                OrderActivity_.super.onOrdersLoaded(bean);
            }
        }
        , 0);
    }

    @Override
    void loadOrders() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    // The parent's load runs on a pool thread; this method returns before it
                    // finishes.
                    OrderActivity_.super.loadOrders();
                } catch (Throwable e) {
                    // Throwables go to the default uncaught handler rather than dying silently in
                    // the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}
