/*
 * Lists the user's profit records in an AutoXListView that supports refresh and load-more paging.
 * The adapter and the list view share one records list and one PageStatusBean. initActionBar sets
 * loadMode 1 and onLoadMoreRequested sets loadMode 2; both then call fetchRecords, which runs in
 * the background. fetchRecords hands the result to showRecords on the UI thread, which dispatches
 * it to BenefitLoadCallback. That callback reads loadMode to choose between replacing the list and
 * appending to it.
 */
package com.jalrafen.jjcm.usercenter.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.jalrafen.jjcm.model.ProfitRecord;
import com.jalrafen.jjcm.rest.RestBean;
import com.jalrafen.jjcm.usercenter.adapter.BenefitRecordAdapter;
import com.jalrafen.jjcm.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;

@EActivity
public class BenefitActivity extends BaseActionBarActivity implements
		AdapterView.OnItemClickListener, AutoXListView.OnLoadListener {
	
	AutoXListView listView;	
	/**
	 * 1 means a fresh load and 2 means load-more. BenefitLoadCallback treats any value other than
	 * 2 as a fresh load.
	 */
	int loadMode;
	private List<ProfitRecord> records = new ArrayList<ProfitRecord>();
	private BenefitRecordAdapter adapter;
	/**
	 * The same object is passed to the list view and sent as the page argument on every fetch, so
	 * any change made to it elsewhere changes which page is requested.
	 */
	private PageStatusBean pageStatus = new PageStatusBean();

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_benefit);				
		listView = (AutoXListView) findViewById(R.id.benefitList);
		adapter = new BenefitRecordAdapter(records, BenefitActivity.this);
		listView.setAdapter(adapter);
		listView.setList(records);
		listView.setPageStatusBean(pageStatus);
		listView.setProgressBackgroundColorSchemeColor(getResources().getColor(R.color.white_color));
        listView.setColorSchemeColors(getResources().getColor(R.color.blue));
		listView.setOnItemClickListener(this);
		listView.setIAutoXListViewListener(this);
		listView.startRefresh();
	}
	
	
	@Override
	public final void initActionBar() {
		loadMode = 1;
		fetchRecords();
	}

	@Background
	void fetchRecords()
	{
		PostData postData = new PostData();
		postData.put("page", pageStatus);
		System.out.println("pageStatusBean:" + pageStatus);
		RestBean<PageDtoBean<ProfitRecord>> restBean = restClient.getMyProfitRecord(postData);
        showRecords(restBean);		
	}

	@UiThread
	void showRecords(RestBean<PageDtoBean<ProfitRecord>> restBean)
	{
		RestBeanDispatcher.dispatch(restBean, new BenefitLoadCallback(this, restBean));
	}

	@Override
	public final void onLoadMoreRequested() {
		loadMode = 2;
		fetchRecords();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		setActionBarTitle("分润记录", "", true);
		backContainer.setOnClickListener(new BenefitCloseListener(this));
		// The right button appears only when records exist. BenefitListRefreshRunnable calls this
		// method again after each successful load, so the button tracks the current list.
		boolean hasAddress = !ListUtils.isEmpty(records);
		if (hasAddress) {
			rightContainer.setVisibility(View.VISIBLE);
			rightButtonText.setText("查看铺设地址");
			rightContainer.setOnClickListener(new BenefitAddressListener(this));
		} else {
			rightContainer.setVisibility(View.GONE);
		}
		return super.onCreateOptionsMenu(menu);
	}
}
