/*
 * Shows the home list. onResume builds a header once (banner pager, indicator row, login prompt),
 * attaches the project adapter and posts a HomeLoader to one shared background thread. The loader
 * requests banners, account statistics (only when logged in) and the first project page. Each
 * result's callback waits on the loader's monitor until headReady or dataReady is true, then posts
 * view updates to the list. headReady comes from the hierarchy listener when the list gains its
 * second child; the login event sets both flags. The loader clears both flags at the end of each
 * run.
 */
package com.jalrafen.jjcm.homepage;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.base.BaseFragment;
import com.jalrafen.jjcm.custom.view.HomeListView;
import com.jalrafen.jjcm.custom.view.SuperViewPager;
import com.jalrafen.jjcm.homepage.bean.BannerBean;
import com.jalrafen.jjcm.homepage.bean.HomePageBenchInfo;
import com.jalrafen.jjcm.homepage.bean.ProjectProgressBean;
import com.jalrafen.jjcm.homepage.progress.ProjectProgressAdapter;
import com.jalrafen.jjcm.model.PageResponseBean;
import com.jalrafen.jjcm.model.PageStatusBean;
import com.jalrafen.jjcm.model.PostData;
import com.jalrafen.jjcm.rest.ResponseDispatcher;
import com.jalrafen.jjcm.rest.RestBean;
import com.jalrafen.jjcm.utils.PreferenceUtil;
import com.jalrafen.jjcm.utils.UserPreferences;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

@EFragment(R.layout.fragment_homepage)
public final class HomeFragment extends BaseFragment {
    /**
     * ProjectProgressListActivity reads this flag to show sample rows instead of fetching; this
     * class only declares it.
     */
    public static boolean needReload = false;

    /**
     * Runnables posted to loaderHandler run one at a time, in post order, on this single thread
     * shared by every instance.
     */
    private static final HandlerThread loaderThread = new HandlerThread("home-loader");
    private static final Handler loaderHandler;

    static {
        loaderThread.start();
        loaderHandler = new Handler(loaderThread.getLooper());
    }

    @ViewById(value = R.id.fragment_home_list)
    HomeListView listView;

    /**
     * Created on the first onResume and posted again on each later one. Its monitor is what the
     * load callbacks wait on and what the listeners notify.
     */
    HomeLoader loader;
    // loaded contents
    ArrayList<BannerBean> banners;
    /**
     * Written when a logged-in statistics load succeeds and read in the posted header update; it
     * is null before that.
     */
    HomePageBenchInfo benchInfo;
    PageResponseBean<ProjectProgressBean> projectPage;

    // header views
    SuperViewPager bannerPager;
    /**
     * Holds one child per pager page, each containing a view with id pageindicator that is
     * coloured by page index.
     */
    ViewGroup indicatorContainer;

    TextView loginText;
    /**
     * Width-to-height ratio of the banner pager, set in onResume.
     */
    float ratio;

    TextView saleCountText;
    TextView joinCountText;
    /**
     * saleCount and joinCount are parsed from the statistics strings and keep their old values
     * when parsing fails.
     */
    int saleCount;
    int joinCount;

    /**
     * Adapter of the list rows; ProjectListLoadCallback replaces its beans with the first three
     * projects.
     */
    ProjectProgressAdapter bannerAdapter;

    boolean hasHeader;
    /**
     * The login event sets this together with headReady. Either flag releases the waiting
     * callbacks, and HomeLoader.run clears both when it ends.
     */
    boolean dataReady;
    /**
     * Cleared in onResume before the loader is posted, and set when the list gains its second
     * child.
     */
    boolean headReady;

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A freshly created view has no header yet, so false is stored to make onResume build one.
        hasHeader = false;
        PreferenceUtil.putBoolean(getActivity(), "hasHeadView", hasHeader);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Storing true makes the next onResume, which reads the preference, treat the header as
        // present and skip building it.
        hasHeader = true;
        PreferenceUtil.putBoolean(getActivity(), "hasHeadView", hasHeader);
    }

    @Override
    public final void onResume() {
        super.onResume();
        hasHeader = PreferenceUtil.getBoolean2(getActivity(), "hasHeadView");
        // Even when the preference says false, a first child with the header's id means the header
        // is attached, so no second header is added.
        if (null != listView && !hasHeader && listView.getChildCount() > 0
                && listView.getChildAt(0).getId() == R.id.homepage_rl_vpage) {
            hasHeader = true;
        }
        if (!hasHeader) {

            ratio = 1.57f;

            View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.homepage_item_banner, null);
            loginText = (TextView) headerView.findViewById(R.id.homepage_login);
            //设置是否登陆
            if (UserPreferences.isLogin()) {
                loginText.setVisibility(View.GONE);
            } else {
                loginText.setVisibility(View.VISIBLE);
            }
            loginText.setOnClickListener(new BannerLoginClickListener(this));
            bannerPager = (SuperViewPager) headerView.findViewById(R.id.homepage_automatic_vpage);
            indicatorContainer = (ViewGroup) headerView.findViewById(R.id.homepage_automatic_indicator);
            bannerPager.setPageIndicatorChangeListener(new BannerPageIndicatorListener(this));
            bannerPager.setPageClickListener(new BannerClickListener(this));
            // The loop runs only for index 0. It gives one placeholder page and one highlighted
            // indicator until BannerLoadCallback replaces them.
            for (int index = 0; index <=0; index++) {
                ImageView view = (ImageView) LayoutInflater.from(getContext()).inflate(R.layout.homepage_automatic_topview,
                        null);
                bannerPager.addView(view);
                View indicatorView = LayoutInflater.from(getContext()).inflate(
                        R.layout.homepage_pageindicator, null);
                View pageIndicatorView = indicatorView.findViewById(R.id.pageindicator);
                pageIndicatorView.setBackgroundColor(getResources().getColor(R.color.theme_color));
                indicatorContainer.addView(indicatorView);

            }
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bannerPager.getLayoutParams();
            // The height is the screen width divided by the ratio, truncated; at 1080 px wide that
            // gives 1080 / 1.57 = 687.
            params.height = (int) (getResources().getDisplayMetrics().widthPixels / ratio);
            bannerPager.setLayoutParams(params);

            listView.addHeaderView(headerView);

            listView.setViewPager(bannerPager);

            //项目进展适配器
            List<com.jalrafen.jjcm.homepage.bean.ProjectProgressBean> beans = new ArrayList<ProjectProgressBean>();
            bannerAdapter = new ProjectProgressAdapter(getActivity(), beans);
            listView.setAdapter(bannerAdapter);
            // The listener is set after the header and adapter. The add that brings the list to
            // two children is what sets headReady.
            listView.setOnHierarchyChangeListener(new HomeChildChangeListener(this));


        }
        // This makes the callbacks of the run about to be posted wait for the listener or the
        // login event.
        headReady = false;
        if (loader == null) {
            loader = new HomeLoader();
            // Thread.MAX_PRIORITY / 2 is 10 / 2 = 5.
            loaderThread.setPriority(Thread.MAX_PRIORITY / 2);
        }
        // Posted on every resume. If an earlier run is still on the thread, this one runs after
        // it.
        loaderHandler.post(loader);
    }

    /**
     * Returns the list's child at index 0 if there is one. It returns null when there is no list
     * or no child, and callers then skip their update. Other indices are ignored.
     */
    final View findHeaderView() {
        if (null != listView) {
            int count = listView.getChildCount();
            View headerView = null;
            for (int index = 0; index < count; index++) {
                View view = listView.getChildAt(index);
                if (index == 0 && view != null) {
                    headerView = view;
                }
            }
            return headerView;
        }
        return null;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The action bar is hidden whenever the options menu is created.
        this.getActionBarCompat().hide();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so refreshLoginStatus gets events only between the
        // two.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread for events tagged "update_login". True refreshes the login prompt
     * and releases waiting loads. False drops the header flag and detaches the adapter.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "update_login")
    private void refreshLoginStatus(BooleanHolder holder) {
        if (holder.value) {
            if (this.bannerAdapter != null) {
                //设置是否登陆
                if (loginText != null) {
                    if (UserPreferences.isLogin()) {
                        loginText.setVisibility(View.GONE);
                    } else {
                        loginText.setVisibility(View.VISIBLE);
                    }
                }

                // Setting both flags lets a callback stuck in its wait loop continue. Both are
                // needed because the loop checks both before going on.
                dataReady = true;
                headReady = true;
                if (loader != null) {
                    synchronized (loader) {
                        loader.notify();
                    }
                }
                this.bannerAdapter.notifyDataSetInvalidated();
            }
        }else{
            // With false stored, the next onResume builds a header again unless the list's first
            // child still has the header id.
            hasHeader = false;
            PreferenceUtil.putBoolean(getActivity(), "hasHeadView", hasHeader);
            if (null != listView) {
                listView.setAdapter(null);
            }
        }
    }

    /**
     * 首页load对象
     */
    final class HomeLoader implements Runnable {
        /**
         * Captured at construction so callbacks reach the fragment's views and fields through
         * loader.fragment.
         */
        final HomeFragment fragment;

        @Override
        public final void run() {
            {
                PostData data = new PostData();
                RestBean<ArrayList<BannerBean>> bean = restClient.getBanner(data);
                ResponseDispatcher.dispatch(bean, new BannerLoadCallback(this, bean));
            }

            // Without login no statistics request is made, so benchInfo keeps whatever an earlier
            // load set, or null.
            if (UserPreferences.isLogin()) {
                PostData data = new PostData();
                RestBean<HomePageBenchInfo> bean = restClient.getBasicInfo(data);
                ResponseDispatcher.dispatch(bean, new BenchInfoLoadCallback(this, bean));
            }

            {
                PostData data = new PostData();
                PageStatusBean page = new PageStatusBean();
                // pId 0 asks for the first page, and the callback shows at most its first three
                // items.
                page.setpId(0);
                data.put("page", page);
                RestBean<PageResponseBean<ProjectProgressBean>> beans = restClient.getProductProgress(data);
                ResponseDispatcher.dispatch(beans, new ProjectListLoadCallback(this, beans));
            }
            // Cleared after the three dispatches so the next run's callbacks wait again.
            headReady = false;
            dataReady = false;
        }

        HomeLoader() {
            super();
            fragment = HomeFragment.this;
        }
    }

}
