/*
 * Subclass of OrderFormSecondActivity that sets up the REST client and error handler before the
 * parent's onCreate, then moves selected methods onto the right thread. Result and display methods
 * are queued on the main thread through UiThreadExecutor, while initActionBar and submitOrder run
 * on BackgroundExecutor. Each override calls the parent's version through the qualified super
 * reference, so the parent's code runs once on the chosen thread instead of calling back into
 * these overrides.
 */
package com.jalrafen.jjcm.joinus;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.jalrafen.jjcm.model.ItemCoupon;
import com.jalrafen.jjcm.model.OrderFormSecondBean;
import com.jalrafen.jjcm.model.PageDtoBean;
import com.jalrafen.jjcm.rest.RestBean;
import com.jalrafen.jjcm.rest.RestClient;
import com.jalrafen.jjcm.rest.UiRestErrorHandler;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderFormSecondActivity_ extends OrderFormSecondActivity implements HasViews {

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier current while the parent creates its views, and keeps the
        // one it replaces so it can be put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        // Assigned before super.onCreate so the parent's setup can already use the error handler
        // and the client.
        restErrorHandler = UiRestErrorHandler.getInstance(this);
        restClient = new RestClient(this);
        initRestErrorHandler();
        super.onCreate(savedInstanceState);
        // Restores the earlier notifier, so the notifier other screens use is left as it was.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Runs after the layout is set, so the notifier's listeners can find the new views; the
        // other two overloads do the same.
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
        // Queued on the main thread with no delay, so the parent's handling runs on that thread
        // even when a background task calls this; the other queued methods below work the same
        // way.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                OrderFormSecondActivity_.super.handleRestResult(result);
            }
        }, 0);
    }

    @Override
    public void showToast(final String text) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                OrderFormSecondActivity_.super.showToast(text);
            }
        }, 0);
    }

    @Override
    public void showLoading() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                OrderFormSecondActivity_.super.showLoading();
            }
        }, 0);
    }

    @Override
    public void hideLoading() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                OrderFormSecondActivity_.super.hideLoading();
            }
        }, 0);
    }

    @Override
    void onCouponsLoaded(final RestBean<PageDtoBean<ItemCoupon>> result) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                OrderFormSecondActivity_.super.onCouponsLoaded(result);
            }
        }, 0);
    }

    @Override
    void onOrderSubmitted(final RestBean<OrderFormSecondBean> result) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                OrderFormSecondActivity_.super.onOrderSubmitted(result);
            }
        }, 0);
    }

    @Override
    void initActionBar() {
        // Runs the parent's initActionBar on a background thread with no delay; submitOrder below
        // does the same.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    OrderFormSecondActivity_.super.initActionBar();
                } catch (Throwable e) {
                    // A Throwable from the background task goes to the default uncaught-exception
                    // handler rather than being lost inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void submitOrder() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    OrderFormSecondActivity_.super.submitOrder();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
