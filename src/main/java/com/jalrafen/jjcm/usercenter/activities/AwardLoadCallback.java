/*
 * Handles the coupon load result for AwardActivity. On success it shows the tab bar only if the
 * returned page holds at least one coupon. On failure or exception it does nothing, so the tab bar
 * keeps its layout visibility.
 */
package com.jalrafen.jjcm.usercenter.activities;

import android.view.View;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.model.ItemCoupon;
import com.jalrafen.jjcm.model.PageDtoBean;
import com.jalrafen.jjcm.rest.RestBean;

final class AwardLoadCallback implements com.jalrafen.jjcm.joinus.RestBeanDispatcher.RestCallback
{
    AwardLoadCallback(AwardActivity activity, RestBean restBean)
    {
        this.activity = activity;
        bean = restBean;
    }

    @Override
    @SuppressWarnings("unchecked")
	public final void onSuccess()
    {
		// This unchecked cast relies on the bean coming from getMyCoupons, whose data is a page of
		// coupons.
		PageDtoBean<ItemCoupon> coupons = (PageDtoBean<ItemCoupon>) bean.getData();	
        if(coupons != null && coupons.getDataList() != null && !coupons.getDataList().isEmpty()) {
        	activity.findViewById(R.id.tabLinear).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onFailure()
    {
    }

    @Override
    public final void onException(String error)
    {
    }

    final AwardActivity activity;
    final RestBean bean;
}
