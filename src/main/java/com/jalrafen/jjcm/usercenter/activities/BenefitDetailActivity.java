/*
 * Shows the profit-share breakdown of one record in a paged AutoXListView. onCreate reads the
 * record id, binds list, adapter and page state, then starts a load; loadData runs off the UI
 * thread through @Background, and showBenefitDetail comes back through @UiThread and hands the
 * response to BenefitDetailLoadCallback. loadMode, set before each load, tells that callback
 * whether the page replaces the list or is appended.
 */
package com.jalrafen.jjcm.usercenter.activities;

import android.os.Bundle;
import android.view.Menu;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.base.BaseActionBarActivity;
import com.jalrafen.jjcm.custom.view.AutoXListView;
import com.jalrafen.jjcm.joinus.RestBeanDispatcher;
import com.jalrafen.jjcm.model.BenefitDetailBean;
import com.jalrafen.jjcm.model.PageStatusBean;
import com.jalrafen.jjcm.model.PostData;
import com.jalrafen.jjcm.model.ProfitRecordDetail;
import com.jalrafen.jjcm.rest.RestBean;
import com.jalrafen.jjcm.usercenter.adapter.BenefitDetailAdapter;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;

/**
 * 分润收入明细
 */
@EActivity
public class BenefitDetailActivity extends BaseActionBarActivity implements AutoXListView.OnLoadListener{

    AutoXListView listView;
    BenefitDetailAdapter adapter;
    private String recordId;
    private PageStatusBean pageStatus = new PageStatusBean();
    /**
     * Shared by the adapter and the list view, and read by the callback when it drops the old
     * totals row on an append.
     */
    List<ProfitRecordDetail> profitRecords = new ArrayList<ProfitRecordDetail>();
    int loadMode;   //0表示未执行加载，1表示下拉刷新，2表示加载更多

    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_benefit_detail);

        recordId = getIntent().getStringExtra("recordId");
        listView = (AutoXListView) findViewById(R.id.listView);
        adapter = new BenefitDetailAdapter(profitRecords, this);
        listView.setPageStatusBean(pageStatus);
        listView.setList(profitRecords);
        listView.setAdapter(adapter);
        listView.setIAutoXListViewListener(this);
        // loadMode is still 0 here, so the callback treats this first result as a refresh.
        listView.startRefresh();
        loadData();
    }

    @Background
    void loadData(){
        PostData postData = new PostData();
        // Sends the PageStatusBean shared with the list view, so the requested page follows
        // whatever that bean holds.
        postData.put("page", pageStatus);
        postData.put("recordId", recordId);
        RestBean<BenefitDetailBean> result = restClient.getMyProfitRecordDetail(postData);
        showBenefitDetail(result);
    }

    @UiThread
    void showBenefitDetail(RestBean<BenefitDetailBean> result){
        RestBeanDispatcher.dispatch(result, new BenefitDetailLoadCallback(this, result));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The extras bundle must exist, or this throws; a missing month string shows as "null" in
        // the title.
        setActionBarTitle(getIntent().getExtras().getString("month") + "月份分润收入明细", "", true);

        backContainer.setOnClickListener(new FinishOnClickListener(this));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void initActionBar() {
        // Mode 1 marks a reload, so the callback prepends the header row and ends with
        // onRefreshDone.
        loadMode = 1;
        loadData();
    }

    @Override
    public void onLoadMoreRequested() {
        loadMode = 2;
        loadData();
    }
}
