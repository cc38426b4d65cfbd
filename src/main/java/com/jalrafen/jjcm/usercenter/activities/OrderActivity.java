/*
 * Shows the user's order records as a paged, pull-to-refresh list. The first refresh starts in
 * onCreate, and both refresh and load-more go through loadOrders, which fetches on a background
 * thread and returns the response to the UI thread. There RestBeanDispatcher routes it to
 * OrderListCallback, which uses loadMode to choose between replacing the list and adding a page.
 * The action bar's back control finishes the screen, and its right control opens the benefit
 * records screen.
 */
package com.jalrafen.jjcm.usercenter.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.base.BaseActionBarActivity;
import com.jalrafen.jjcm.custom.view.AutoXListView;
import com.jalrafen.jjcm.joinus.RestBeanDispatcher;
import com.jalrafen.jjcm.model.OrderRecord;
import com.jalrafen.jjcm.model.PageDtoBean;
import com.jalrafen.jjcm.model.PageStatusBean;
import com.jalrafen.jjcm.model.PostData;
import com.jalrafen.jjcm.rest.RestBean;
import com.jalrafen.jjcm.usercenter.adapter.OrderRecordAdapter;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;

@EActivity
public class OrderActivity extends BaseActionBarActivity implements AdapterView.OnItemClickListener, AutoXListView.OnLoadListener {

    AutoXListView<OrderRecord> listView;
    private OrderRecordAdapter    adapter;
    /**
     * Shared by reference with the adapter and the list view, which fills it from each response.
     */
    private List<OrderRecord>     orders     = new ArrayList<OrderRecord>();
    /**
     * Paging cursor shared with the list view and sent with each request.
     */
    private PageStatusBean        pageStatus = new PageStatusBean();
    /**
     * 1 for refresh and 2 for load-more; read by OrderListCallback, which treats any value other
     * than 2 as a refresh.
     */
    int loadMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        listView = (AutoXListView) findViewById(R.id.orderList);
        adapter = new OrderRecordAdapter(orders, this);
        listView.setList(orders);
        listView.setPageStatusBean(pageStatus);
        listView.setProgressBackgroundColorSchemeColor(getResources().getColor(R.color.white_color));
        // 设置进度条的颜色（可设置由多个颜色组成，在不同进度显示不同的颜色）
        listView.setColorSchemeColors(getResources().getColor(R.color.blue));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setIAutoXListViewListener(this);
        // Unlike the message screen, the refresh starts once, at creation, and not again on every
        // resume.
        listView.startRefresh();
    }

    @Background
    void loadOrders() {
        PostData data = new PostData();
        data.put("page", pageStatus);
        // Logs the paging state sent with each request to standard output.
        System.out.println("pageStatusBean:" + pageStatus.toString());
        RestBean<PageDtoBean<OrderRecord>> bean = restClient.getOrderRecord(data);
        onOrdersLoaded(bean);
    }

    @UiThread
    void onOrdersLoaded(RestBean<PageDtoBean<OrderRecord>> bean) {
        RestBeanDispatcher.dispatch(bean, new OrderListCallback(this, bean));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        setActionBarTitle("订单记录", "查看分润记录", true);
        backContainer.setOnClickListener(new OrderBackClickListener(this));
        // The right control opens BenefitActivity_, matching the "查看分润记录" subtitle.
        rightContainer.setOnClickListener(new OrderBenefitClickListener(this));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // No extras are passed, so every row opens the same order detail screen whichever record
        // is tapped.
        startActivity(new Intent(this, OrderDetailActivity.class));
    }

    @Override
    public final void initActionBar() {
        // Refresh mode: OrderListCallback passes the results to onRefreshDone.
        loadMode = 1;
        loadOrders();
    }

    @Override
    public final void onLoadMoreRequested() {
        // Load-more mode: the results are added through onLoadMoreDone, and errors show through
        // setLoadFail.
        loadMode = 2;
        loadOrders();
    }

}
