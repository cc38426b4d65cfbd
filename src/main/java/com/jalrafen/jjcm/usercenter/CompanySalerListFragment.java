/*
 * Wraps the saler-list fragment so that its fetch methods run on a background executor and its
 * load handlers run on the UI thread. A fetch override calls the base fetch off the main thread.
 * The base fetch then calls onDepartmentsLoaded or onSalersLoaded, which this class posts back to
 * the UI thread before the base handler touches views. In onCreate it sets restErrorHandler and
 * restService before the base onCreate runs, and swaps its own view notifier in for that call. The
 * inflated root is kept for findViewById.
 */
package com.jalrafen.jjcm.usercenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrafen.jjcm.model.DepartmentStatusBean;
import com.jalrafen.jjcm.model.PageDtoBean;
import com.jalrafen.jjcm.model.SalerBean;
import com.jalrafen.jjcm.rest.RestBean;
import com.jalrafen.jjcm.rest.RestClient;
import com.jalrafen.jjcm.rest.UiRestErrorHandler;

import java.util.ArrayList;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CompanySalerListFragment extends SalerListFragment implements HasViews {

    /**
     * Made current only during onCreate, and notified after the view is created.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private View contentView_;

    @Override
    public View findViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Must run before super.onCreate so restService and restErrorHandler are set before the
        // base class starts.
        init_();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Both fields are set before initRestErrorHandler, which passes restErrorHandler to
     * restService and would fail if restService were still null.
     */
    private void init_() {
        restErrorHandler = UiRestErrorHandler.getInstance(getActivity());
        restService = new RestClient(getActivity());
        initRestErrorHandler();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so findViewById returns null once the views are destroyed.
        contentView_ = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    void onDepartmentsLoaded(final RestBean<ArrayList<DepartmentStatusBean>> response) {
        // The base fetch calls this from a background thread; posting with no delay moves the
        // callback, and its view updates, onto the UI thread.
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                CompanySalerListFragment.super.onDepartmentsLoaded(response);
            }
        }, 0L);
    }

    @Override
    void onSalersLoaded(final RestBean<PageDtoBean<SalerBean>> response) {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                CompanySalerListFragment.super.onSalersLoaded(response);
            }
        }, 0L);
    }

    @Override
    void fetchDepartments() {
        // The base fetch makes a blocking REST call, so it runs here off the main thread; a
        // Throwable goes to the default uncaught handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    CompanySalerListFragment.super.fetchDepartments();
                } catch (Throwable exception) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
                }
            }
        });
    }

    @Override
    void fetchSalers() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    CompanySalerListFragment.super.fetchSalers();
                } catch (Throwable exception) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
                }
            }
        });
    }

}
