/*
 * Delivers a paged seller response to the fragment's list view and routes it by refreshMode: 2
 * means a load-more call and any other value a refresh. A null page shows the server message and
 * passes a null list on. An exception marks a load-more as failed or ends a refresh with an empty
 * list, and onFailure does nothing.
 */
package com.jalrafen.jjcm.usercenter;

import com.jalrafen.jjcm.joinus.RestBeanDispatcher;
import com.jalrafen.jjcm.model.PageDtoBean;
import com.jalrafen.jjcm.rest.RestBean;
import com.jalrafen.jjcm.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

final class PageDataCallback implements RestBeanDispatcher.RestCallback {
	PageDataCallback(SellPandectCompanyFragment owner, RestBean restResult) {
		this.owner = owner;
		this.restResult = restResult;
	}

	final SellPandectCompanyFragment owner;
	final RestBean restResult;

	@Override
	public final void onSuccess() {
		List dataList = null;

		PageDtoBean bean = (PageDtoBean) restResult.getData();
		if(bean != null) dataList = bean.getDataList();
		else ToastUtils.showToast(owner.getActivity(),restResult.getMsg());

		if (owner.refreshMode == 2) {
			owner.salerListView.onLoadMoreDone(dataList);
		} else {
			owner.salerListView.onRefreshDone(dataList);
		}
	}

	@Override
	public final void onFailure() {

	}

	@Override
	public final void onException(String message) {

		if (owner.refreshMode == 2) {
			owner.salerListView.setLoadFail(null);
		} else {
			owner.salerListView.onRefreshDone(new ArrayList());
		}
	}
}
