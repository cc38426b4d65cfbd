/*
 * Stacks three children vertically: the refresh layout wrapping the list, an empty-view container
 * and a footer text. The first two share the spare height by equal weight, but updateEmptyView
 * keeps only one of them visible, so that one fills the space. A single loading flag keeps a
 * second load from starting while one runs. A pull or reaching the end sets it, and only
 * setRefreshing(false) clears it.
 */
package com.jalrafen.jjcm.account.widget.pullloadmorerecyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A RecyclerView inside a SwipeRefreshLayout: pulling down asks the listener to refresh, scrolling
 * to the last row asks it to load more while the footer text shows. An empty view shows in place
 * of the list while the adapter has no rows.
 */
public class PullLoadMoreRecyclerView extends LinearLayout {

    public Context context;
    public RecyclerView recyclerView;
    private final SwipeRefreshLayout swipeRefreshLayout;
    private final FrameLayout emptyContainer;
    private final TextView footerView;
    private PullLoadMoreListener listener;
    private boolean loading;

    public interface PullLoadMoreListener {
        void onRefresh();

        void onLoadMore();
    }

    public PullLoadMoreRecyclerView(Context context) {
        this(context, null);
    }

    public PullLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(VERTICAL);
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        swipeRefreshLayout.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        emptyContainer = new FrameLayout(context);
        emptyContainer.setVisibility(GONE);
        footerView = new TextView(context);
        footerView.setGravity(Gravity.CENTER);
        footerView.setVisibility(GONE);
        // Zero height with weight 1 lets this child take all the height left after the footer.
        addView(swipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(emptyContainer, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (listener != null) {
                    // Marking the refresh as loading stops a scroll to the end from also calling
                    // onLoadMore while the refresh runs.
                    loading = true;
                    listener.onRefresh();
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                RecyclerView.LayoutManager manager = view.getLayoutManager();
                // Only downward scrolls (dy > 0) count. Example: with 20 rows, last visible
                // position 19 meets 19 >= 20 - 1 and starts a load, and the footer stays shown
                // until setRefreshing(false).
                if (dy > 0 && !loading && listener != null && manager instanceof LinearLayoutManager
                        && ((LinearLayoutManager) manager).findLastVisibleItemPosition() >= manager.getItemCount() - 1) {
                    loading = true;
                    footerView.setVisibility(VISIBLE);
                    listener.onLoadMore();
                }
            }
        });
    }

    /**
     * Shows or ends the refresh indicator; ending it also ends a load-more and hides the footer.
     */
    public void setRefreshing(boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
        // setRefreshing(true) also sets loading, so load-more stays off while the indicator spins.
        // The owner must call setRefreshing(false) after each refresh and each load-more, or no
        // further load starts.
        loading = refreshing;
        if (!refreshing) {
            footerView.setVisibility(GONE);
        }
    }

    public void setPullRefreshEnable(boolean enable) {
        swipeRefreshLayout.setEnabled(enable);
    }

    public void setFooterViewText(String text) {
        footerView.setText(text);
    }

    public void setColorSchemeResources(int... colorResIds) {
        swipeRefreshLayout.setColorSchemeResources(colorResIds);
    }

    public void setOnPullLoadMoreListener(PullLoadMoreListener listener) {
        this.listener = listener;
    }

    public void setAdapter(final RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
        // The observer re-checks emptiness whenever rows are changed, inserted or removed, so the
        // empty view follows the row count; the final call covers the rows the adapter has when it
        // is set.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                updateEmptyView();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                updateEmptyView();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                updateEmptyView();
            }
        });
        updateEmptyView();
    }

    public void setEmptyView(View emptyView) {
        // Any earlier empty view is removed first, so the container holds at most one.
        emptyContainer.removeAllViews();
        emptyContainer.addView(emptyView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        updateEmptyView();
    }

    private void updateEmptyView() {
        // With no adapter or zero rows the list counts as empty, but the empty container shows
        // only if an empty view was set; otherwise the list stays visible even when it is empty.
        boolean empty = recyclerView.getAdapter() == null || recyclerView.getAdapter().getItemCount() == 0;
        boolean hasEmptyView = emptyContainer.getChildCount() > 0;
        emptyContainer.setVisibility(empty && hasEmptyView ? VISIBLE : GONE);
        swipeRefreshLayout.setVisibility(empty && hasEmptyView ? GONE : VISIBLE);
    }
}
