package com.jalrafen.jjcm.custom.view;

/**
 * Posted by startRefresh: shows the refresh spinner and starts the refresh as a pull would.
 */
final class StartRefreshTask implements Runnable {

    final AutoXListView listView;

    StartRefreshTask(AutoXListView listView) {
        this.listView = listView;
    }

    @Override
    public void run() {
        listView.setRefreshing(true);
        listView.onRefresh();
    }
}
