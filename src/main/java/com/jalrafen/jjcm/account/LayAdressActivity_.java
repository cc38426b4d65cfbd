/*
 * Shows a pull-to-refresh, load-more list of addresses. onCreate and the setContentView overloads
 * bind views through the same notifier sequence as the other account screens, and onViewChanged
 * sets up the recycler view, adapter and listeners and starts the first load. Loading and
 * initActionBar hand their work to BackgroundExecutor, while the display methods queue theirs on
 * the main thread through UiThreadExecutor. The static invokeSuper bridges and the private super
 * methods give package helpers a way to reach the parent implementations that these overrides
 * hide.
 */
package com.jalrafen.jjcm.account;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.account.adapter.AdressAdapter;
import com.jalrafen.jjcm.account.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.jalrafen.jjcm.rest.RestBean;
import com.jalrafen.jjcm.rest.RestClient;
import com.jalrafen.jjcm.rest.UiRestErrorHandler;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LayAdressActivity_ extends AdressActivity implements HasViews, OnViewChangedListener {

    /**
     * The notifier that onViewChanged is registered on; each setContentView overload fires it.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installing this notifier before registering makes onViewChanged listen to it, and
        // restoring the previous one after super.onCreate leaves the static slot as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        init_();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating here calls onViewChanged through the overridden setContentView.
        setContentView(R.layout.activity_adress);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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

    private void init_() {
        restErrorHandler = UiRestErrorHandler.getInstance(this);
        restClient = new RestClient(this);
        initRestErrorHandler();
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
    	recyclerView = ((PullLoadMoreRecyclerView) hasViews.findViewById(R.id.pullLoadMoreRecyclerView));
        adressLayout = ((LinearLayout) hasViews.findViewById(R.id.adress_layout1));
        emptyLayout = ((LinearLayout) hasViews.findViewById(R.id.empty));
        setActionBarTitle(getResources().getString(R.string.see_adress), null, true);
        recyclerView = (PullLoadMoreRecyclerView) findViewById(R.id.pullLoadMoreRecyclerView);

        LoadListener loadListener = new LoadListener();
        // The refresh spinner is switched on before the first load starts, so it shows while that
        // load runs in the background.
        recyclerView.setRefreshing(true);
        recyclerView.setPullRefreshEnable(true);
        // start loading the first page right away
        loadFirstPage();
        // loadFirstPage only queues a task on BackgroundExecutor and returns, so the rest of this
        // setup still runs in the same pass. Page updates queued on the main thread run only after
        // this method returns.
        recyclerView.setFooterViewText("正在加载...");
        PullLoadMoreRecyclerView loadMoreView = recyclerView;
        // The manager is built from the wrapper's own context field and is set on its inner
        // recyclerView field, not on the wrapper.
        LinearLayoutManager manager = new LinearLayoutManager(loadMoreView.context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        loadMoreView.recyclerView.setLayoutManager(manager);
        adapter = new AdressAdapter(this, adressList);
        recyclerView.setAdapter(adapter);
        recyclerView.setColorSchemeResources(R.color.gold_light);
        recyclerView.setOnPullLoadMoreListener(loadListener);
        recyclerView.setEmptyView(LayoutInflater.from(this).inflate(R.layout.empty_mview, null));

    }

    @Override
    public void handleRestResult(final RestBean result) {
        // Only queues work on the main thread and returns at once; a caller on a background thread
        // gets nothing back.
        UiThreadExecutor.runTask("", new LayAdressResultRunnable(this, result), 0L);
    }

    @Override
    public void showToast(final String msg) {
        UiThreadExecutor.runTask("", new LayAdressToastRunnable(this, msg), 0L);
    }

    @Override
    public void showLoading() {
        UiThreadExecutor.runTask("", new LayAdressShowLoadingRunnable(this), 0L);
    }

    @Override
    public void hideLoading() {
        UiThreadExecutor.runTask("", new LayAdressHideLoadingRunnable(this), 0L);
    }

    /**
     * Final overrides that only queue their work on the main thread, so callers on any thread can
     * use them.
     */
    @Override
    final void showFirstPage() {
        UiThreadExecutor.runTask("", new LayAdressShowFirstPageRunnable(this), 0L);
    }
    
    @Override
    final void appendPage() {
        UiThreadExecutor.runTask("", new LayAdressAppendPageRunnable(this), 0L);
    }
    
    @Override
    final void finishRefresh() {
        UiThreadExecutor.runTask("", new LayAdressFinishRefreshRunnable(this), 0L);
    }
    
    /**
     * The load runs on BackgroundExecutor, so the call from onViewChanged does not block the main
     * thread.
     */
    @Override
    final void loadFirstPage() {
        BackgroundExecutor.execute(new LayAdressLoadFirstPageTask(this, "", ""));
    }
    
    /**
     * Unlike in SecurityCenterActivity_, initActionBar here is queued on BackgroundExecutor rather
     * than on the main thread.
     */
    @Override
    final void initActionBar() {
        BackgroundExecutor.execute(new LayAdressBackgroundTask(this, "", ""));
    }

    /**
     * Static bridges that let the helper runnables and tasks in this package call the superclass
     * implementation, which the overrides in this class would otherwise hide.
     */
    static void invokeSuperShowLoading(LayAdressActivity_ activity) {
        activity.superShowLoading();
    }

    static void invokeSuperHandleRestResult(LayAdressActivity_ activity, RestBean restBean) {
        activity.superHandleRestResult(restBean);
    }

    static void invokeSuperShowToast(LayAdressActivity_ activity, String msg) {
        activity.superShowToast(msg);
    }

    static void invokeSuperHideLoading(LayAdressActivity_ activity) {
        activity.superHideLoading();
    }

    static void invokeSuperShowFirstPage(LayAdressActivity_ activity) {
        activity.superShowFirstPage();
    }

    static void invokeSuperAppendPage(LayAdressActivity_ activity) {
        activity.superAppendPage();
    }

    static void invokeSuperFinishRefresh(LayAdressActivity_ activity) {
        activity.superFinishRefresh();
    }

    static void invokeSuperLoadFirstPage(LayAdressActivity_ activity) {
        activity.superLoadFirstPage();
    }

    static void invokeSuperInitActionBar(LayAdressActivity_ activity) {
        activity.superInitActionBar();
    }

    /**
     * Each private super method calls the parent directly; going through the public override
     * instead would only queue another task and never run the parent code.
     */
    private void superShowLoading() {
        super.showLoading();
    }

    private void superHandleRestResult(RestBean restBean) {
        super.handleRestResult(restBean);
    }

    private void superShowToast(String msg) {
        super.showToast(msg);
    }

    private void superHideLoading() {
        super.hideLoading();
    }

    private void superShowFirstPage() {
        super.showFirstPage();
    }

    private void superAppendPage() {
        super.appendPage();
    }

    private void superFinishRefresh() {
        super.finishRefresh();
    }

    private void superLoadFirstPage() {
        super.loadFirstPage();
    }

    private void superInitActionBar() {
        super.initActionBar();
    }
}
