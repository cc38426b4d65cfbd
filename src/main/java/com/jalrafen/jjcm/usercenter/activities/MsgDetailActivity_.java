/*
 * Subclass of MsgDetailActivity that prepares REST access before the parent's onCreate and routes
 * calls to the right thread. UI-facing methods (result handling, toast, loading indicator and
 * onMessageLoaded) are reposted through UiThreadExecutor, while loadMessageDetail runs on
 * BackgroundExecutor. Each setContentView variant notifies view-changed listeners once the content
 * is attached. All overrides call the parent version, so MsgDetailActivity holds the behaviour.
 */
package com.jalrafen.jjcm.usercenter.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.jalrafen.jjcm.model.Message;
import com.jalrafen.jjcm.rest.RestBean;
import com.jalrafen.jjcm.rest.RestClient;
import com.jalrafen.jjcm.rest.UiRestErrorHandler;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

/*
* 消息中心详情
*/
public final class MsgDetailActivity_
extends MsgDetailActivity
implements HasViews {

    /**
     * Becomes the current notifier only for the length of the parent's onCreate.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The prior notifier is restored after super.onCreate, so the swap stays limited to this
        // instance's setup.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        // Filled before super.onCreate, so code in the parent's onCreate already has a client and
        // an error handler.
        restErrorHandler = UiRestErrorHandler.getInstance(this);
        restClient = new RestClient(this);
        initRestErrorHandler();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notify comes after super.setContentView, so the views of the new layout exist when
        // listeners run.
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
                // Calls from any thread are queued with zero delay and run on the UI thread.
                MsgDetailActivity_.super.handleRestResult(result);
            }
        }
        , 0);
    }

    @Override
    public void showToast(final String msg) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MsgDetailActivity_.super.showToast(msg);
            }
        }
        , 0);
    }

    @Override
    public void showLoading() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MsgDetailActivity_.super.showLoading();
            }
        }
        , 0);
    }

    @Override
    public void hideLoading() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MsgDetailActivity_.super.hideLoading();
            }
        }
        , 0);
    }

    @Override
    void onMessageLoaded(final RestBean<Message> bean) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                // The loaded message reaches the parent on the UI thread, even when the background
                // load delivers it.
                MsgDetailActivity_.super.onMessageLoaded(bean);
            }
        }
        , 0);
    }

    @Override
    void loadMessageDetail() {
        // loadMessageDetail runs on the background executor; throwables go to the default uncaught
        // handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    MsgDetailActivity_.super.loadMessageDetail();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}
