/*
 * Shows up to three of the latest projects on the home list. It waits on the loader's monitor
 * until the header is ready, then hands the leading items to the list adapter on the main thread.
 */
package com.jalrafen.jjcm.homepage;

import com.jalrafen.jjcm.homepage.bean.ProjectProgressBean;
import com.jalrafen.jjcm.model.PageResponseBean;
import com.jalrafen.jjcm.rest.ResponseCallback;
import com.jalrafen.jjcm.rest.RestBean;

import java.util.List;

final class ProjectListLoadCallback implements ResponseCallback {
    final HomeFragment.HomeLoader loader;
    final RestBean bean;

    //最新项目加载回调
    ProjectListLoadCallback(HomeFragment.HomeLoader homeloader, RestBean bean1) {
        loader = homeloader;
        bean = bean1;
    }

    @Override
    public final void onSuccess() {
        loader.fragment.projectPage = (PageResponseBean<ProjectProgressBean>) bean.getData();
        if (loader.fragment.projectPage != null) {
            synchronized (loader) {
                while (!loader.fragment.headReady && !loader.fragment.dataReady) {
                    try {
                        loader.wait();
                    } catch (InterruptedException interruptedexception) {
                        ;
                    }
                }
            }
            final HomeFragment fragment = loader.fragment;
            // The loader thread waited for the header; the views are changed on the main thread.
            fragment.listView.post(new Runnable() {
                @Override
                public void run() {
                    List<ProjectProgressBean> beans = fragment.projectPage.getDataList();
                    // Fewer than three items leaves the adapter unchanged, so a page of two shows
                    // nothing new. From five items, only items 0 to 2 are used. subList is a view
                    // backed by the page's list, not a copy.
                    if (beans.size() >= 3) {
                        fragment.bannerAdapter.beans = beans.subList(0, 3);
                        fragment.bannerAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    @Override
    public final void onError() {
    }

}
