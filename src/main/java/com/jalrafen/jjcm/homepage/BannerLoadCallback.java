/*
 * Stores the banner list from a finished request on the fragment. It waits on the loader's monitor
 * until the header is ready, then posts to the list's main-thread queue. There it rebuilds the
 * pager with one image page and one indicator per banner. A failed request changes nothing.
 */
package com.jalrafen.jjcm.homepage;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.homepage.bean.BannerBean;
import com.jalrafen.jjcm.rest.ResponseCallback;
import com.jalrafen.jjcm.rest.RestBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

final class BannerLoadCallback implements ResponseCallback {
    final HomeFragment.HomeLoader loader;
    final RestBean bean;

    //banner加载监听器
    BannerLoadCallback(HomeFragment.HomeLoader homeloader, RestBean bean1) {
        loader = homeloader;
        bean = bean1;
    }

    //banner加载成功
    @Override
    public final void onSuccess() {
        // This is assigned before the null check, so a null response also sets banners to null,
        // and BannerClickListener then ignores clicks.
        loader.fragment.banners = (ArrayList) bean.getData();
        if (loader.fragment.banners != null) {
            // 等待头部视图就绪
            synchronized (loader) {
                // The loop runs while neither headReady nor dataReady is set. An interrupt is
                // swallowed and the condition checked again, so it goes on only once a flag is set
                // and the monitor is notified.
                while (!loader.fragment.headReady && !loader.fragment.dataReady) {
                    try {
                        loader.wait();
                    } catch (InterruptedException e) {

                    }
                }
            }
            final HomeFragment fragment = loader.fragment;
            // The loader thread waited for the header; the views are changed on the main thread.
            fragment.listView.post(new Runnable() {
                @Override
                public void run() {
                    // No update is made when the list has no child at index 0.
                    if (fragment.findHeaderView() != null) {
                        // Clearing both first removes the placeholder page and indicator added in
                        // onResume. This keeps pages and indicators one-to-one with banners.
                        fragment.bannerPager.removeAllViews();
                        fragment.indicatorContainer.removeAllViews();
                        fragment.bannerPager.pendingRestore = true;
                        for (int index = 0; index < fragment.banners.size(); index++) {
                            BannerBean bannerBean = fragment.banners.get(index);
                            ImageView view = (ImageView) LayoutInflater.from(fragment.getContext()).inflate(R.layout.homepage_automatic_topview,
                                    null);
                            ImageLoader.getInstance().displayImage(bannerBean.getImageUrl(), view);
                            fragment.bannerPager.addView(view);
                            View indicatorView = LayoutInflater.from(fragment.getContext()).inflate(
                                    R.layout.homepage_pageindicator, null);
                            View pageIndicatorView = indicatorView.findViewById(R.id.pageindicator);
                            // Only indicator 0 starts highlighted, matching the first page. Later
                            // page changes are recoloured by BannerPageIndicatorListener.
                            if (index == 0) {
                                pageIndicatorView.setBackgroundColor(fragment.getResources().getColor(R.color.theme_color));
                            } else {
                                pageIndicatorView.setBackgroundColor(fragment.getResources().getColor(R.color.white_color));
                            }
                            fragment.indicatorContainer.addView(indicatorView);
                        }

                    }
                }
            });
        }

    }

    //banner加载失败
    @Override
    public final void onError() {
    }

}
