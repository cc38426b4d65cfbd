/*
 * Applies one benefit-detail response to BenefitDetailActivity's list. On success the page gets a
 * column-header row first on a refresh and a totals row last on every page; before an append, the
 * old totals row is removed, so only one stays at the end. A failure or exception ends a refresh
 * with null, or marks a load-more as failed with a message.
 */
package com.jalrafen.jjcm.usercenter.activities;

import com.jalrafen.jjcm.joinus.RestBeanDispatcher;
import com.jalrafen.jjcm.model.BenefitDetailBean;
import com.jalrafen.jjcm.model.PageDtoBean;
import com.jalrafen.jjcm.model.ProfitRecordDetail;
import com.jalrafen.jjcm.rest.RestBean;

import java.util.List;

final class BenefitDetailLoadCallback implements RestBeanDispatcher.RestCallback {
	final BenefitDetailActivity activity;
	final RestBean bean;
	
	BenefitDetailLoadCallback(BenefitDetailActivity activity, RestBean bean)
	{
		this.activity = activity;
		this.bean = bean;
	}
	
	@Override
	public final void onSuccess() {
		BenefitDetailBean detailBean = (BenefitDetailBean)bean.getData();
		if (detailBean != null) {
			PageDtoBean<ProfitRecordDetail> records = detailBean.getProfitRecordList();
			if (records != null) {
				List<ProfitRecordDetail> dataList = records.getDataList();
				if (dataList != null) {
					// Any mode other than 2 counts as a refresh: 0 on the first load and 1 on a
					// reload.
					if (activity.loadMode != 2) {
						//下拉刷新时添加栏名，上拉加载更多时将原来的合计项删除
						dataList.add(0, new ProfitRecordDetail("", "产品编号", "类型", "本月分润\n收益(元)", "累计收益(元)"));
					} else {
						// Needs the list to end with the totals row of an earlier page; on an
						// empty list the index is -1 and remove throws.
						activity.profitRecords.remove(activity.profitRecords.size() - 1);
					}
					dataList.add(new ProfitRecordDetail("", "合计", "", detailBean.getMonthProfit(), detailBean.getTotalProfit()));
				}

				if (activity.loadMode != 2) {
					// Reached even when dataList is null, so a page without rows still ends the
					// refresh.
					activity.listView.onRefreshDone(dataList);
				} else {
					activity.listView.onLoadMoreDone(dataList);
				}
			}
		}
	}

	@Override
	public final void onFailure() {
		if (activity.loadMode != 2) {
			activity.listView.onRefreshDone(null);
		} else {
			activity.listView.setLoadFail(bean.getMsg());
		}
	}

	@Override
	public final void onException(String msg) {
		if (activity.loadMode != 2) {
			activity.listView.onRefreshDone(null);
		} else {
			activity.listView.setLoadFail(msg);
		}
	}
}
