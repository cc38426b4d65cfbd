/*
 * Completes the coupon list's pending load once a response has been dispatched. The fragment's
 * loadMode, read when the callback runs, picks between ending a refresh and ending a load-more. A
 * missing payload shows the server message and passes null. On failure or exception, a refresh
 * ends with null and a load-more shows a failure text.
 */
package com.jalrafen.jjcm.usercenter;

import com.jalrafen.jjcm.base.BaseFragment;
import com.jalrafen.jjcm.joinus.RestBeanDispatcher;
import com.jalrafen.jjcm.model.ItemCoupon;
import com.jalrafen.jjcm.model.PageDtoBean;
import com.jalrafen.jjcm.rest.RestBean;

import java.util.List;

/**
 * Finishes the pending refresh or load-more of an AwardFragment with a coupon page response.
 */
final class CouponDataCallback implements RestBeanDispatcher.RestCallback {
    final AwardFragment fragment;
    final RestBean result;

    CouponDataCallback(final AwardFragment fragment, final RestBean result) {
        this.fragment = fragment;
        this.result = result;
    }

    @Override
    public final void onSuccess() {
        List<ItemCoupon> dataList = null;
        // Unchecked cast: the response must carry a PageDtoBean of ItemCoupon.
        PageDtoBean<ItemCoupon> data = (PageDtoBean<ItemCoupon>) result.getData();
        if (data != null) {
            dataList = data.getDataList();
        } else {
            BaseFragment.showToast(result.getMsg());
        }

        // Any mode other than 2 is treated as a refresh.
        if (fragment.loadMode != 2) {
            fragment.listView.onRefreshDone(dataList);
        } else {
            fragment.listView.onLoadMoreDone(dataList);
        }
    }

    @Override
    public final void onFailure() {
        if (fragment.loadMode != 2) {
            fragment.listView.onRefreshDone(null);
        } else {
            // The failure text comes from the response here, but from the exception message in
            // onException.
            fragment.listView.setLoadFail(result.getMsg());
        }
    }

    @Override
    public final void onException(String s) {
        if (fragment.loadMode != 2) {
            fragment.listView.onRefreshDone(null);
        } else {
            fragment.listView.setLoadFail(s);
        }
    }
}
