/*
 * Handles the result of the order-detail request for PresellDetailActivity. On success with data
 * it fills the activity's text views, appends the machine numbers to the adapter's list, grows the
 * list height by animation and reveals the main layout. With no data, on failure or on exception
 * it shows a toast instead.
 */
package com.jalrafen.jjcm.usercenter;

import android.animation.ValueAnimator;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.joinus.RestBeanDispatcher;
import com.jalrafen.jjcm.model.ReserveOrderBean;
import com.jalrafen.jjcm.rest.RestBean;
import com.jalrafen.jjcm.utils.DensityUtils;
import com.jalrafen.jjcm.utils.ToastUtils;

final class PresellDataCallback implements RestBeanDispatcher.RestCallback {

	PresellDataCallback(PresellDetailActivity detailActivity, RestBean restBean) {
		activity = detailActivity;
		response = restBean;
	}

	@Override
	public final void onSuccess() {
		ReserveOrderBean data = (ReserveOrderBean) response.getData();
		if (data != null) {
			activity.orderFormView.setText(data.getOrderCode());
			activity.shopView.setText(data.getSalesContractId());
			activity.deputeView.setText(data.getEntrustContractId());
			activity.timeView.setText(data.getDate());
			activity.countView.setText(data.getMachineCount());
			activity.descView.setText(" 台 (" + data.getMachineDesc() + ")");
			if (data.getMachineNums() != null) {
				activity.machineNums.addAll(data.getMachineNums());
				activity.adapter.notifyDataSetChanged();
				// The target height is one 40 dp row per adapter row, and the duration is 100 ms
				// per row. For example, 5 numbers make 3 rows, so the height goes from 0 to 120 dp
				// over 300 ms, after a 500 ms delay.
				ValueAnimator animator = ValueAnimator.ofInt(0, activity.adapter.getCount()
						* DensityUtils.dp2px(activity, 40.0f));
				animator.setDuration(100 * activity.adapter.getCount());
				animator.setStartDelay(500L);
				animator.addUpdateListener(new HeightUpdateListener(this));
				animator.start();
			}
			activity.moneyView.setText(data.getTotalCount());
			// Visibility 0 is View.VISIBLE.
			activity.findViewById(R.id.presellDetail_linear_main).setVisibility(0);
			return;
		}

		// A success that carries no data is reported like a failure, using the response's message.
		ToastUtils.showToast(activity, response.getMsg());
	}

	@Override
	public final void onFailure() {
		ToastUtils.showToast(activity, response.getMsg());
	}

	@Override
	public final void onException(String message) {
		ToastUtils.showToast(activity, message);
	}

	final PresellDetailActivity activity;
	final RestBean response;
}
