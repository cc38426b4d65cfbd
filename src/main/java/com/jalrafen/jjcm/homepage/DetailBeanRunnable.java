/*
 * Runnable posted by ProjectDetailActivity_.handleRestResult. On the UI thread it hands the bean
 * to the base class's handleRestResult through callSuperHandleRestResult.
 */
package com.jalrafen.jjcm.homepage;

import com.jalrafen.jjcm.rest.RestBean;

final class DetailBeanRunnable implements Runnable {
	final ProjectDetailActivity_ activity;
	final RestBean bean;

	DetailBeanRunnable(ProjectDetailActivity_ activity, final RestBean bean) {
		this.activity = activity;
		this.bean = bean;
	}

	@Override
	public final void run() {
		ProjectDetailActivity_.callSuperHandleRestResult(activity, bean);
	}
}
