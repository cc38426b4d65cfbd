/*
 * Company sales overview: a paged list of salers under a header that holds a department filter and
 * a horizontal histogram. loadDepartments and loadSalers each run their request on a background
 * thread, then pass the response on the UI thread to RestBeanDispatcher with a callback object.
 * The filter button opens a popup of department names once any are loaded. initActionBar and
 * onLoadMoreRequested record a mode in refreshMode and post delayed runnables. The list, page
 * state and filter are fields that outlive view recreation, because the instance is retained.
 */
package com.jalrafen.jjcm.usercenter;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.base.BaseFragment;
import com.jalrafen.jjcm.custom.popup.FilterPopupWindow;
import com.jalrafen.jjcm.custom.view.AutoXListView;
import com.jalrafen.jjcm.custom.view.HorizontalHistogramView1;
import com.jalrafen.jjcm.joinus.RestBeanDispatcher;
import com.jalrafen.jjcm.model.DepartmentStatusBean;
import com.jalrafen.jjcm.model.PageDtoBean;
import com.jalrafen.jjcm.model.PageStatusBean;
import com.jalrafen.jjcm.model.PostData;
import com.jalrafen.jjcm.model.SalerBean;
import com.jalrafen.jjcm.rest.ApiClient;
import com.jalrafen.jjcm.rest.AuthRestErrorHandler;
import com.jalrafen.jjcm.rest.RestBean;
import com.jalrafen.jjcm.usercenter.adapter.CompanyFirstAdapter;
import com.jalrafen.jjcm.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.rest.spring.annotations.RestService;

@EFragment
public class SellPandectCompanyFragment extends BaseFragment
		implements View.OnClickListener, AutoXListView.OnLoadListener {

	/**
	 * Saler rows, shared by the adapter and the list view.
	 */
	private List<SalerBean> salers = new ArrayList<SalerBean>();

	private CompanyFirstAdapter salerAdapter;

	/**
	 * Paging state, given to the list view and sent as the page field of each saler request.
	 */
	PageStatusBean pageStatus = new PageStatusBean();

	AutoXListView<SalerBean> salerListView;

	/**
	 * Sent as the filter of each saler request; it starts as ALL.
	 */
	String filter = "ALL";

	/**
	 * Entries for the filter popup; index 0 is the all-departments entry added by
	 * setDepartmentNames.
	 */
	List<String> departmentNames = new ArrayList<String>();

	HorizontalHistogramView1 histogramView;

	private LinearLayout filterLayout;

	ImageView filterIcon;

	private FilterPopupWindow filterPopup;

	private RotateAnimation openAnim;

	RotateAnimation closeAnim;

	@RestService
	public ApiClient restClient3;

	@Bean
	public AuthRestErrorHandler restErrorHandler3;

	@AfterInject
	@Override
	public final void initRestErrorHandler() {
		// Runs after injection, so the error handler is in place before this fragment makes any
		// request.
		restClient3.setRestErrorHandler(restErrorHandler3);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps this instance across configuration changes. onViewCreated still rebuilds the
		// views, the adapter and the animations each time.
		setRetainInstance(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_sellpandect_company_first, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The row height is 25 dp in pixels, and the histogram gets four rows, which is 100 dp.
		rowHeight = DensityUtils.dp2px(getActivity(), 25.0f);
		histogramHeight = 4 * rowHeight;
		salerListView = (AutoXListView) view.findViewById(R.id.listView);
		salerAdapter = new CompanyFirstAdapter(salers, getActivity());
		View head = View.inflate(getActivity(), R.layout.layout_sellpandect_company_first_head, null);
		filterLayout = (LinearLayout) head.findViewById(R.id.sellPandect_company_first_linear_filter);
		filterLayout.setOnClickListener(SellPandectCompanyFragment.this);
		filterIcon = (ImageView) head.findViewById(R.id.sellPandect_company_first_iv_filter);
		histogramView = (HorizontalHistogramView1) head
				.findViewById(R.id.sellPandect_company_first_histogram);
		salerListView.addListHeader(head);
		salerListView.setEmptyViewHoldHead(View.inflate(getActivity(),
				R.layout.layout_empty_sellpandect_company_first, null));
		salerListView.setPageStatusBean(pageStatus);
		salerListView.setAdapter(salerAdapter);
		salerListView.setList(salers);
		salerListView.setIAutoXListViewListener(SellPandectCompanyFragment.this);
		// Opening turns the filter arrow half a turn about its center over 500 ms and holds the
		// end state. Closing continues from 180 to 360 degrees, which brings it back to its
		// starting look.
		openAnim = new RotateAnimation(0.0f, 180.0f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		openAnim.setDuration(500L);
		openAnim.setInterpolator(new AccelerateInterpolator(1.1f));
		openAnim.setFillAfter(true);
		closeAnim = new RotateAnimation(180.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		closeAnim.setDuration(500L);
		closeAnim.setInterpolator(new AccelerateInterpolator(1.1f));
		closeAnim.setFillAfter(true);
	}

	@Override
	public void onDestroyView() {
		// The popup holds the activity, so it is dropped with the views and rebuilt on next use.
		if (filterPopup != null) {
			if (filterPopup.isShowing()) {
				filterPopup.dismiss();
			}
			filterPopup = null;
		}
		super.onDestroyView();
	}

	void initBranchNames() {
		departmentsLoaded = true;
	}

	void setBranchesData(ArrayList<DepartmentStatusBean> departments) {
		setDepartmentNames(departments);
	}

	void initFilterSalers() {
		refreshMode = 1;
	}

	// The first filter entry selects all departments
	void setDepartmentNames(ArrayList<DepartmentStatusBean> departments) {
		// Rebuilt from scratch on each call, so repeated loads do not duplicate entries. For
		// example, departments A and B give the all entry, A, B.
		departmentNames.clear();
		departmentNames.add("全部");
		for (DepartmentStatusBean department : departments) {
			departmentNames.add(department.getDepartment());
		}
	}

	@Background
	void loadDepartments() {
		PostData postData = new PostData();
		postData.put("type", 1);
		showDepartments(restClient3.getCompanySalesSituation(postData));
	}

	@UiThread
	void showDepartments(
			RestBean<ArrayList<DepartmentStatusBean>> response) {
		RestBeanDispatcher.dispatch(response, new DepartmentDataCallback(
				SellPandectCompanyFragment.this, response));
	}

	@Background
	void loadSalers() {
		PostData postData = new PostData();
		// Each saler request carries the current flag, the shared page state and the selected
		// filter.
		postData.put("current", Boolean.valueOf(true));
		postData.put("page", pageStatus);
		postData.put("filter", filter);
		System.out.println("PageStatusBean:" + pageStatus.toString());
		showSalers(restClient3.getSalerSalesSituations(postData));
	}

	@UiThread
	void showSalers(
			RestBean<PageDtoBean<SalerBean>> response) {
		RestBeanDispatcher.dispatch(response, new PageDataCallback(
				SellPandectCompanyFragment.this, response));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sellPandect_company_first_linear_filter:
			// Nothing opens until department names have loaded. The popup is built on the first
			// click and reused until the view is destroyed.
			if (!departmentNames.isEmpty()) {
				if (filterPopup == null) {
					filterPopup = new FilterPopupWindow(getActivity(), departmentNames);
					filterPopup.setOnDismissListener(new PopupDismissListener(
							SellPandectCompanyFragment.this));
					filterPopup.listener = new CategorySelectListener(
							SellPandectCompanyFragment.this);
				}
				// A click while the popup is open does nothing, so the open animation cannot
				// restart.
				if (!filterPopup.isShowing()) {
					filterPopup.show(v);
					filterIcon.startAnimation(openAnim);
				}
			}
			break;
		}
	}

	/**
	 * The last request mode: 0 before any, 1 after initActionBar or initFilterSalers, 2 after
	 * onLoadMoreRequested.
	 */
	int refreshMode = 0;

	@Override
	public final void initActionBar() {
		refreshMode = 1;
		// The Handler is bound to the calling thread's looper, so RefreshRunnable runs there after
		// 800 ms.
		new Handler().postDelayed(new RefreshRunnable(
				SellPandectCompanyFragment.this), 800L);
	}

	@Override
	public final void onLoadMoreRequested() {
		refreshMode = 2;
		// Same 800 ms delay as a refresh, but in mode 2, for the next page.
		new Handler().postDelayed(new DelayedRefreshRunnable(
				SellPandectCompanyFragment.this), 800L);
	}

	int rowHeight;

	int histogramHeight;

	ValueAnimator animator;

	boolean departmentsLoaded;

}
