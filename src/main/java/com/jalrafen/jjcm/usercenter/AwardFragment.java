/*
 * Shows the user's coupons of one award type in a paged pull-to-refresh list. The type comes from
 * the fragment arguments. The first refresh starts only once the view exists and the page is
 * visible, whichever happens last. Requests run on a background thread with the shared page status
 * and type, and the response comes back on the UI thread to a CouponDataCallback.
 */
package com.jalrafen.jjcm.usercenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.base.BaseFragment;
import com.jalrafen.jjcm.custom.view.AutoXListView;
import com.jalrafen.jjcm.joinus.RestBeanDispatcher;
import com.jalrafen.jjcm.model.ItemCoupon;
import com.jalrafen.jjcm.model.PageDtoBean;
import com.jalrafen.jjcm.model.PageStatusBean;
import com.jalrafen.jjcm.model.PostData;
import com.jalrafen.jjcm.rest.RestBean;
import com.jalrafen.jjcm.usercenter.adapter.CouponAdapter;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;

@EFragment
public class AwardFragment extends BaseFragment implements AutoXListView.OnLoadListener {
	AutoXListView<ItemCoupon> listView;


	private int awardDetailType;
	private boolean isVisibleToUser;
	private boolean hasLoaded;

	private CouponAdapter adapter;
	/**
	 * The same list instance is given to the list view and to the adapter, so both work on one set
	 * of coupons.
	 */
	private List<ItemCoupon> couponList = new ArrayList<>();
	private PageStatusBean pageStatus = new PageStatusBean();

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_award,null);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		Bundle args = getArguments();
		if(args != null){
			awardDetailType = args.getInt("award_detail_type");
		}
		listView = (AutoXListView) view.findViewById(R.id.awardList);
		listView.setIAutoXListViewListener(this);
		listView.setList(couponList);
		listView.setPageStatusBean(pageStatus);
		listView.setProgressBackgroundColorSchemeColor(getResources().getColor(R.color.white_color));
		listView.setColorSchemeColors(getResources().getColor(R.color.blue));
		adapter = new CouponAdapter(couponList,getActivity(),awardDetailType);
		listView.setAdapterAndList(adapter,couponList);
		hasLoaded = true;
		// hasLoaded was just set, so this fires only when the visibility hint had already arrived
		// before the view was created.
		if(isVisibleToUser && hasLoaded){
			listView.startRefresh();
		}
	}

	/**
	 * Set to 1 before a full reload and to 2 before a next-page load, just ahead of each request.
	 */
	int loadMode;

	@Background
	void loadCoupons(){
		PostData postData = new PostData();
		postData.put("page",pageStatus);
		postData.put("type",awardDetailType);
		RestBean<PageDtoBean<ItemCoupon>> restResult = restClient.getMyCoupons(postData);
		onCouponsLoaded(restResult);
	}

	@UiThread void onCouponsLoaded(RestBean<PageDtoBean<ItemCoupon>> restResult){
		RestBeanDispatcher.dispatch(restResult,new CouponDataCallback(this,restResult));
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		this.isVisibleToUser = isVisibleToUser;

		// The hasLoaded check keeps startRefresh away from the list view until onViewCreated has
		// run, since the visibility hint can arrive first.
		if(isVisibleToUser && hasLoaded){
			listView.startRefresh();
		}
	}

	@Override
	public final void initActionBar() {
		loadMode = 1;
		loadCoupons();
	}

	@Override
	public final void onLoadMoreRequested() {
		loadMode=2;
		loadCoupons();
	}

}
