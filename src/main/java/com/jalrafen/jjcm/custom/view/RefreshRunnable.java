/*
 * Finishes a pull-to-refresh by replacing the list view's data with loadedItems. It then shows or
 * hides the empty-state views to match the result, refreshes the adapter and ends the refreshing
 * state.
 */
package com.jalrafen.jjcm.custom.view;

import android.view.View;

/**
 * 下拉刷新完成后更新列表的任务
 */
final class RefreshRunnable implements Runnable {

    final AutoXListView listView;

    RefreshRunnable(AutoXListView listView) {
        this.listView = listView;
    }

    @Override
    public void run() {


        // A null list throws before any state is changed, so a data source has to be set before
        // this runs.
        if (listView.list == null) {
            throw new NullPointerException("mList\u662f\u7a7a\u7684,\u8bf7\u8c03\u7528setList \u8bbe\u7f6e\u6570\u636e\u6e90");
        }
        listView.refreshing = false;

        // A null loadedItems keeps the existing list, and the empty-state checks below then run on
        // that list.
        if (listView.loadedItems != null) {
            listView.list.clear();
            listView.list.addAll(listView.loadedItems);
        }
        listView.toggleEmptyHeadView(listView.list.isEmpty());

        if (!listView.list.isEmpty()) {
            if (listView.pageStatus != null) {
                listView.pageStatus.setpId(listView.list.size());
            }
            // 有数据，隐藏无数据视图
            if (listView.emptyView != null) {
                listView.emptyView.setVisibility(View.GONE);
            }
        } else {
            // 设置无数据，显示默认的无数据视图
            if (listView.emptyView != null) {
                listView.emptyView.setVisibility(View.VISIBLE);
            }
        }

        listView.adapter.notifyDataSetChanged();
        listView.setRefreshing(false);
    }
}
