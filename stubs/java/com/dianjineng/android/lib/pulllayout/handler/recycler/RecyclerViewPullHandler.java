// Stand-in for the pull-layout library's RecyclerViewPullHandler (not served): tells PullLayout
// whether its RecyclerView sits at the top (pull down to refresh) or at the end (pull up for more).
package com.dianjineng.android.lib.pulllayout.handler.recycler;

import android.support.v7.widget.RecyclerView;

public class RecyclerViewPullHandler {
    private final RecyclerView recyclerView;

    public RecyclerViewPullHandler(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public boolean canPullDown() {
        return !recyclerView.canScrollVertically(-1);
    }

    public boolean canPullUp() {
        return !recyclerView.canScrollVertically(1);
    }
}
