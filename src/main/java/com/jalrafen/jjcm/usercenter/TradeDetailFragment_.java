/*
 * Subclass of TradeDetailFragment that sets up its rest client and error handler in onCreate and
 * keeps the inflated root view for findViewById. It moves the trade-record work onto threads:
 * loadData wraps this fragment in a LoadDataTask for the background executor, and showResult wraps
 * it with the result in a ShowResultTask posted to the UI thread with no delay.
 */
package com.jalrafen.jjcm.usercenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrafen.jjcm.model.PageDtoBean;
import com.jalrafen.jjcm.model.TradeRecordBean;
import com.jalrafen.jjcm.rest.RestBean;
import com.jalrafen.jjcm.rest.RestClient;
import com.jalrafen.jjcm.rest.UiRestErrorHandler;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TradeDetailFragment_ extends TradeDetailFragment implements HasViews {

    private View rootView;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored at the end of onCreate, so only views registered
        // during creation go to this fragment's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        restErrorHandler = UiRestErrorHandler.getInstance(getActivity());
        restErrorHandler = UiRestErrorHandler.getInstance(getActivity());
        restClient = new RestClient(getActivity());
        restClient = new RestClient(getActivity());
        initRestErrorHandler();
        initRestErrorHandler();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final View findViewById(int id) {
        // Null before onCreateView and after onDestroyView, when no root view exists.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cleared so findViewById stops finding views in a destroyed hierarchy.
        rootView = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are notified only after the base onViewCreated has finished.
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    final void showResult(RestBean<PageDtoBean<TradeRecordBean>> result) {
        // Can be called from any thread; the result is always handled on the UI thread.
        UiThreadExecutor.runTask("", new ShowResultTask(this, result), 0L);
    }

    @Override
    final void loadData() {
        // Returns at once, and the load runs on the executor's background thread.
        BackgroundExecutor.execute(new LoadDataTask(this, "", ""));
    }

    // Run the base implementations from the executor tasks.
    final void superLoadData() {
        super.loadData();
    }

    /**
     * Takes a raw RestBean, so the payload type is not checked on this path.
     */
    final void superShowResult(RestBean result) {
        super.showResult(result);
    }
}
