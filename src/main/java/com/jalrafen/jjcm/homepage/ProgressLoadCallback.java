/*
 * ResponseDispatcher.dispatch in loadProgress picks which method of this callback runs. On success
 * it casts the raw bean, stores its data in progress and calls initActionBar. onError does
 * nothing, so the views stay unfilled.
 */
package com.jalrafen.jjcm.homepage;

import com.jalrafen.jjcm.homepage.bean.ProductProgress;
import com.jalrafen.jjcm.rest.RestBean;
import com.jalrafen.jjcm.rest.ResponseCallback;

final class ProgressLoadCallback implements ResponseCallback {
	final ProjectDetailBaseActivity detailActivity;
	final RestBean bean;

	ProgressLoadCallback(ProjectDetailBaseActivity detailActivity, RestBean bean) {
		this.detailActivity = detailActivity;
		this.bean = bean;
	}

	@Override
	public final void onSuccess() {
		RestBean<ProductProgress> prodInfoBean = bean;
		detailActivity.progress = prodInfoBean.getData();
		detailActivity.initActionBar();
	}

	@Override
	public final void onError() {
	}
}
