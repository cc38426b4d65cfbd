/*
 * Applies the coupon-list response to the deduction row of OrderFormSecondActivity. onSuccess
 * stores a non-empty list in activity.itemCoupons and swaps the spinner for the details icon. An
 * empty or missing list shows the "暂无可用" label and plays frameAnimator. onFailure and onException
 * set the "重新获取" label and play the one-turn retry rotation. The labels set here are the strings
 * OrderFormSecondActivity.onClick switches on, so both places must use the same text.
 */
package com.jalrafen.jjcm.joinus;

import android.view.View;

import com.jalrafen.jjcm.model.ItemCoupon;
import com.jalrafen.jjcm.model.PageDtoBean;

import java.util.ArrayList;

final class CouponLoadCallback implements RestBeanDispatcher.RestCallback {
    private final OrderFormSecondActivity activity;
    private final com.jalrafen.jjcm.rest.RestBean<PageDtoBean<ItemCoupon>> result;

    CouponLoadCallback(OrderFormSecondActivity activity, com.jalrafen.jjcm.rest.RestBean<PageDtoBean<ItemCoupon>> result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public final void onSuccess() {
        PageDtoBean pageDto = result.getData();
        if (pageDto != null) {
            // The raw cast requires getDataList to return an ArrayList; the list is later put into
            // an Intent extra for DeductionActivity_.
            ArrayList<ItemCoupon> couponList = (ArrayList) pageDto.getDataList();
            if (couponList != null && !couponList.isEmpty()) {
                activity.itemCoupons = couponList;
                activity.deductionText.setText("查看详情");
                activity.progressView.clearAnimation();
                activity.progressView.setVisibility(View.GONE);
                activity.deductionIcon.setVisibility(View.VISIBLE);
            } else {
                activity.deductionText.setText("暂无可用");
                activity.frameAnimator.start();
            }
        } else {
            activity.deductionText.setText("暂无可用");
            activity.frameAnimator.start();
            com.jalrafen.jjcm.utils.ToastUtils.showToast(activity, result.getMsg());
        }
    }

    @Override
    public final void onFailure() {
        com.jalrafen.jjcm.utils.ToastUtils.showToast(activity, result.getMsg());
        activity.progressView.clearAnimation();
        // retryAnimation keeps its end angle (fillAfter), so the icon stays turned until the next
        // clearAnimation.
        activity.progressView.startAnimation(activity.retryAnimation);
        activity.progressView.setVisibility(View.VISIBLE);
        activity.deductionText.setText("重新获取");
    }

    @Override
    public final void onException(String message) {
        com.jalrafen.jjcm.utils.ToastUtils.showToast(activity, "获取抵用券信息失败");
        activity.progressView.clearAnimation();
        activity.progressView.startAnimation(activity.retryAnimation);
        activity.progressView.setVisibility(View.VISIBLE);
        activity.deductionText.setText("重新获取");
    }
}
