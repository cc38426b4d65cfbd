/*
 * Subclass of MessageActivity that puts each call on the right thread and sets up the REST fields
 * before the parent's onCreate. Result handlers and the toast and loading methods are reposted to
 * the UI thread through UiThreadExecutor, while loadMessages and markAllRead run the parent's body
 * on BackgroundExecutor. Every setContentView variant then notifies view-changed listeners. Each
 * override ends in a super call, so MessageActivity keeps the real logic.
 */
package com.jalrafen.jjcm.usercenter.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.jalrafen.jjcm.model.Message;
import com.jalrafen.jjcm.model.PageDtoBean;
import com.jalrafen.jjcm.rest.RestBean;
import com.jalrafen.jjcm.rest.RestClient;
import com.jalrafen.jjcm.rest.UiRestErrorHandler;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MessageActivity_
extends MessageActivity
implements HasViews {

    /**
     * One notifier per instance; onCreate makes it the current notifier only while the parent's
     * onCreate runs.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is saved and put back after super.onCreate, so the swap does not
        // carry over to instances created later.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        // restErrorHandler and restClient are set, and initRestErrorHandler is called, before
        // super.onCreate, so the parent can issue requests from its own onCreate.
        restErrorHandler = UiRestErrorHandler.getInstance(this);
        restClient = new RestClient(this);
        initRestErrorHandler();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Runs after the layout is attached, so listeners can look up views in it.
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
                // Posted with delay 0 under an empty id, so the parent runs on the UI thread and
                // not on the calling thread.
                MessageActivity_.super.handleRestResult(result);
            }
        }
        , 0);
    }

    @Override
    public void showToast(final String msg) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MessageActivity_.super.showToast(msg);
            }
        }
        , 0);
    }

    @Override
    public void showLoading() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MessageActivity_.super.showLoading();
            }
        }
        , 0);
    }

    @Override
    public void hideLoading() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MessageActivity_.super.hideLoading();
            }
        }
        , 0);
    }

    @Override
    void onMessagesLoaded(final RestBean<PageDtoBean<Message>> bean) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MessageActivity_.super.onMessagesLoaded(bean);
            }
        }
        , 0);
    }

    @Override
    void onAllRead(final RestBean bean) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MessageActivity_.super.onAllRead(bean);
            }
        }
        , 0);
    }

    @Override
    void loadMessages() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    // Only the parent body moves off the caller; loadMessages itself returns at
                    // once.
                    MessageActivity_.super.loadMessages();
                } catch (Throwable e) {
                    // A throwable goes to the default uncaught handler instead of being swallowed
                    // by the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void markAllRead() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    // Same background pattern as loadMessages, applied to marking all messages
                    // read.
                    MessageActivity_.super.markAllRead();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}
