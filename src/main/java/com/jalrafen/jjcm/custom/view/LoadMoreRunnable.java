/*
 * Finishes a load-more step by appending loadedItems to the list view's data. It then refreshes
 * the adapter, hides the footer and clears the loading flag.
 */
package com.jalrafen.jjcm.custom.view;

import android.view.View;

/**
 * 加载更多完成后更新列表的任务
 */
final class LoadMoreRunnable implements Runnable {

    final AutoXListView listView;

    LoadMoreRunnable(AutoXListView listView) {
        this.listView = listView;
    }


    @Override
    public void run() {
        listView.list.addAll(listView.loadedItems);
        // The pageStatus id follows the list size only when this load brought items. For example,
        // 20 existing items plus 10 new ones set it to 30.
        if (!listView.loadedItems.isEmpty() && listView.pageStatus != null) {
            listView.pageStatus.setpId(listView.list.size());
        }
        // For example, 10 loaded items with a totalCount of 20 set firstPageLoaded, while 20 of 20
        // leave it unchanged.
        if (listView.loadedItems.size() < listView.totalCount) {
            listView.firstPageLoaded = true;
        }

        listView.adapter.notifyDataSetChanged();
        listView.footerView.setVisibility(View.GONE);
        listView.loading = false;
    }
}
