/*
 * Fetches address pages from the server on a background thread and hands each one to the UI
 * thread: loadFirstPage asks from offset 0 and replaces the list, while initActionBar asks from
 * the current row count and appends. loadPage leaves its result in page and hasMore, which the
 * UI-thread methods then read. Every load ends with finishRefresh, so the pull spinner stops even
 * when the request fails. LoadListener routes the pull-down and load-more callbacks to these two
 * loads.
 */
package com.jalrafen.jjcm.account;

import android.widget.LinearLayout;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.account.adapter.AdressAdapter;
import com.jalrafen.jjcm.account.model.ItemAdress;
import com.jalrafen.jjcm.account.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.jalrafen.jjcm.base.BaseActionBarActivity;
import com.jalrafen.jjcm.model.PageResponseBean;
import com.jalrafen.jjcm.model.PageStatusBean;
import com.jalrafen.jjcm.model.PostData;
import com.jalrafen.jjcm.rest.RestBean;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

/**
 * The shipping addresses of the user's machines, a page at a time: pulling down reloads the first
 * page, scrolling to the end loads the next one.
 */
@EActivity(R.layout.activity_adress)
public class AdressActivity extends BaseActionBarActivity {

    @ViewById(R.id.pullLoadMoreRecyclerView)
    PullLoadMoreRecyclerView recyclerView;
    @ViewById(R.id.adress_layout1)
    LinearLayout adressLayout;
    @ViewById(R.id.empty)
    LinearLayout emptyLayout;

    AdressAdapter adapter;
    /**
     * The rows drawn on screen; within this class only showFirstPage and appendPage change it.
     */
    List<ItemAdress> adressList = new ArrayList<ItemAdress>();

    PageStatusBean pageStatus = new PageStatusBean();
    /** The page loaded last, handed from the background load to the UI thread. */
    List<ItemAdress> page = new ArrayList<ItemAdress>();
    /**
     * Starts false, so no load-more request goes out until a first page has come back saying there
     * is more.
     */
    boolean hasMore;

    @UiThread
    void showFirstPage() {
        // Clearing first makes a pull-down replace every row instead of adding the first page
        // after the old ones.
        adressList.clear();
        adressList.addAll(page);
        adapter.notifyDataSetChanged();
    }

    @UiThread
    void appendPage() {
        adressList.addAll(page);
        adapter.notifyDataSetChanged();
    }

    @UiThread
    void finishRefresh() {
        recyclerView.setRefreshing(false);
    }

    @Background
    void loadFirstPage() {
        // A failed load leaves the shown rows as they were.
        if (loadPage(0)) {
            showFirstPage();
        }
        finishRefresh();
    }

    /**
     * Loads the page after the rows shown; nothing is asked once the server said there are no
     * more.
     */
    @Background
    void initActionBar() {
        // The row count is passed as the offset, e.g. 20 rows shown asks from 20; when hasMore is
        // false, && skips the request.
        if (hasMore && loadPage(adressList.size())) {
            appendPage();
        }
        finishRefresh();
    }

    private boolean loadPage(int offset) {
        // The offset goes through setpId on the one shared pageStatus, which is then sent under
        // the key "page".
        pageStatus.setpId(offset);
        PostData postData = new PostData();
        postData.put("page", pageStatus);
        RestBean<PageResponseBean<ItemAdress>> bean = restClient.getItemAddress(postData);
        // handleRestResult gets every bean before the check, failed or null ones included.
        handleRestResult(bean);
        // Only code "C_000" with data counts as success; on failure page and hasMore keep their
        // previous values.
        if (bean == null || !"C_000".equals(bean.getCode()) || bean.getData() == null) {
            return false;
        }
        hasMore = bean.getData().isHasMore();
        // A missing list becomes an empty page, so the UI step never adds null.
        page = bean.getData().getDataList() == null ? new ArrayList<ItemAdress>() : bean.getData().getDataList();
        return true;
    }

    final class LoadListener implements PullLoadMoreRecyclerView.PullLoadMoreListener {

        @Override
        public void onRefresh() {
            loadFirstPage();
        }

        @Override
        public void onLoadMore() {
            initActionBar();
        }
    }
}
