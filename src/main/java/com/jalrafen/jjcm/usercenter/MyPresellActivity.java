/*
 * Shows the user's presale orders in a paging AutoXListView and opens a detail screen for a tapped
 * order. initActionBar and onLoadMoreRequested each set pageIndex and call loadOrders. loadOrders
 * runs in the background, sends the shared pageStatus through restClient and hands the response to
 * showOrders on the UI thread. showOrders uses pageIndex to route the result to a refresh or a
 * load-more outcome on listView. The items list is given to both the adapter and listView.
 */
package com.jalrafen.jjcm.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.base.BaseActionBarActivity;
import com.jalrafen.jjcm.custom.view.AutoXListView;
import com.jalrafen.jjcm.joinus.RestBeanDispatcher;
import com.jalrafen.jjcm.model.PageDtoBean;
import com.jalrafen.jjcm.model.PageStatusBean;
import com.jalrafen.jjcm.model.PostData;
import com.jalrafen.jjcm.model.ReserveOrderBasicBean;
import com.jalrafen.jjcm.rest.RestBean;
import com.jalrafen.jjcm.usercenter.adapter.PresellAdapter;
import com.jalrafen.jjcm.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;

@EActivity
public class MyPresellActivity extends BaseActionBarActivity implements AdapterView.OnItemClickListener, AutoXListView.OnLoadListener {
    private List<ReserveOrderBasicBean> items = new ArrayList<>();
    private PresellAdapter adapter;
    AutoXListView<ReserveOrderBasicBean> listView;
    // 1 while refreshing, 2 while loading more
    int pageIndex;
    /**
     * The same object is given to listView through setPageStatusBean and sent as the "page" field
     * of every request, so both use one paging state.
     */
    private PageStatusBean pageStatus = new PageStatusBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mypresell);
        listView = (AutoXListView) findViewById(R.id.listView);
        initView();
    }

    private void initView() {
        adapter = new PresellAdapter(items, this);
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_mypresell, null);
        listView.setEmptyView(emptyView);
        listView.setPageStatusBean(pageStatus);
        listView.setDivider2ResourceId(R.color.line_gray);
        listView.setDividerHeight(1);
        listView.setList(items);
        listView.setAdapter(adapter);
        this.listView.setOnItemClickListener(this);
        this.listView.setIAutoXListViewListener(this);
        this.listView.startRefresh();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, PresellDetailActivity_.class);
        // Reads the order through the parent's adapter rather than indexing items, so position is
        // resolved by the adapter the list view actually uses.
        ReserveOrderBasicBean order = (ReserveOrderBasicBean) parent.getAdapter().getItem(position);
        intent.putExtra("orderId", order.getOrderId());
        this.startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        setActionBarTitle("我的预售", null, true);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void initActionBar() {
        // initActionBar serves as the refresh entry point: pageIndex 1 makes showOrders take the
        // onRefreshDone path.
        pageIndex = 1;
        loadOrders();
    }

    @Background
    void loadOrders() {
        PostData postData = new PostData();
        postData.put("page", pageStatus);
        // pageStatus is sent as is; this method never changes it between calls.
        RestBean<PageDtoBean<ReserveOrderBasicBean>> bean = restClient.getMyReserveOrders(postData);
        showOrders(bean);
    }

    @UiThread
    void showOrders(final RestBean<PageDtoBean<ReserveOrderBasicBean>> bean) {
        RestBeanDispatcher.dispatch(bean, new RestBeanDispatcher.RestCallback() {
            @Override
            public void onSuccess() {
                // results stays null when data is null, so the done callback below receives null
                // after the message toast.
                List<ReserveOrderBasicBean> results = null;
                PageDtoBean<ReserveOrderBasicBean> data = bean.getData();
                if (data != null) {
                    results = data.getDataList();
                } else {
                    ToastUtils.showToast(MyPresellActivity.this, bean.getMsg());
                }
                // Any value other than 2 counts as a refresh, including the initial 0. For
                // example, pageIndex 1 calls onRefreshDone and pageIndex 2 calls onLoadMoreDone.
                if (pageIndex != 2) {
                    listView.onRefreshDone(results);
                } else {
                    listView.onLoadMoreDone(results);
                }
            }

            @Override
            public void onFailure() {
                if (pageIndex != 2) {
                    // A failed refresh passes null to onRefreshDone, while a failed load-more
                    // reports bean.getMsg() through setLoadFail.
                    listView.onRefreshDone(null);
                } else {
                    listView.setLoadFail(bean.getMsg());
                }
            }

            @Override
            public void onException(String msg) {
                if (pageIndex != 2) {
                    listView.onRefreshDone(null);
                } else {
                    // The exception path uses the message handed to the callback rather than the
                    // bean's message.
                    listView.setLoadFail(msg);
                }
            }
        });
    }

    @Override
    public final void onLoadMoreRequested() {
        // Set before loadOrders. pageIndex is read only when showOrders runs, so its value at that
        // moment decides the branch.
        pageIndex = 2;
        loadOrders();
    }
}
