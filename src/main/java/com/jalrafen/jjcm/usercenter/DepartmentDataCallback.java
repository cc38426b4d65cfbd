/*
 * Handles a department-status response for the fragment. It maps each department code, stores the
 * list and feeds the histogram, then either animates the histogram to a new height or reveals the
 * data at once. A null data list only shows the server message, and onFailure and onException do
 * nothing.
 */
package com.jalrafen.jjcm.usercenter;

import android.animation.ValueAnimator;

import com.jalrafen.jjcm.joinus.RestBeanDispatcher;
import com.jalrafen.jjcm.model.BranchEnum;
import com.jalrafen.jjcm.model.DepartmentStatusBean;
import com.jalrafen.jjcm.rest.RestBean;
import com.jalrafen.jjcm.utils.ToastUtils;

import java.util.ArrayList;

final class DepartmentDataCallback implements RestBeanDispatcher.RestCallback {
	DepartmentDataCallback(SellPandectCompanyFragment owner, RestBean restResult) {
		this.owner = owner;
		this.restResult = restResult;
	}

	final SellPandectCompanyFragment owner;
	final RestBean restResult;

	@Override
	public final void onSuccess() {
		ArrayList<DepartmentStatusBean> departments = ((ArrayList<DepartmentStatusBean>) restResult.getData());
		if (departments != null) {
			owner.initBranchNames();
			for (DepartmentStatusBean bean : departments) {
				bean.setDepartment(BranchEnum.getDepartmentOutside(bean.getDepartment()));
			}
			owner.setBranchesData(departments);
			owner.histogramView.setData(departments);
			// A new animator is built only on first use or when the row count changes. For
			// example, a rowHeight of 40 and 6 departments give a height of 240, animated from 160
			// (four rows) over 300 ms.
			if (owner.animator == null || owner.histogramHeight != owner.rowHeight * departments.size()) {
				owner.histogramHeight = owner.rowHeight * departments.size();
				owner.animator = ValueAnimator.ofInt(owner.rowHeight * 4, owner.histogramHeight);
				owner.animator.setDuration(300);
				owner.animator.addListener(new AnimationEndListener(this));
				owner.animator.start();
			} else {
				if (owner.salerListView.isAutoRefresh) owner.histogramView.animateData();
				else owner.histogramView.showData();
			}
		} else {
			ToastUtils.showToast(owner.getActivity(), restResult.getMsg());
		}
	}

	@Override
	public final void onFailure() {

	}

	@Override
	public final void onException(String message) {

	}
}
