/*
 * Handles the product-detail response for the order form; every outcome first dismisses the
 * loading dialog. On success with data it records the item id on both the activity and its order
 * form, fills the header texts, shows or hides the discount line by animating its height, appends
 * the item types to the adapter's list and animates the list open. Success with null data, failure
 * and exception all show a toast and finish the activity, differing only in where the toast text
 * comes from.
 */
package com.jalrafen.jjcm.joinus;

import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.View;

import com.jalrafen.jjcm.model.ItemBean;
import com.jalrafen.jjcm.model.ItemTypeBean;
import com.jalrafen.jjcm.rest.RestBean;
import com.jalrafen.jjcm.utils.DensityUtils;
import com.jalrafen.jjcm.utils.ToastUtils;

import java.util.List;

final class ItemLoadCallback implements RestBeanDispatcher.RestCallback {

    final OrderFormActivity activity;
    final RestBean bean;

    ItemLoadCallback(OrderFormActivity activity, RestBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public final void onSuccess() {

        activity.loadingDialog2.dismiss();

        // A successful response can still carry null data; that case falls through to the
        // toast-and-finish branch below.
        ItemBean data = (ItemBean) bean.getData();

        if (data != null) {

            activity.itemId = data.getItemId();
            activity.orderForm.setItemId(activity.itemId);

            activity.itemNameView.setText(data.getItemName());
            activity.remainingTimeView.setText("剩余招募时间:" + data.getRemainingTime());
            activity.saleStatusView.setText(data.getSaleStatus());

            if (!TextUtils.isEmpty(data.getDiscountInfo())) {

                // A non-zero height means the discount line is already open, so only its text
                // changes; at zero height it is made visible and expanded by the show animator,
                // which is built on first use.
                if (activity.discountView.getLayoutParams().height != 0) {

                    activity.discountView.setText(data.getDiscountInfo());

                } else {

                    if (activity.discountShowAnimator == null) {
                        activity.initDiscountShowAnimator();
                    }

                    activity.discountView.setText(data.getDiscountInfo());
                    activity.discountView.setVisibility(View.VISIBLE);

                    activity.discountShowAnimator.start();
                }


            } else {

                // 隐藏布局
                if (activity.discountView.getLayoutParams().height != 0) {

                    // The hide animator runs only while the line is open, so a collapsed line is
                    // not animated again; it is built once and reused.
                    if (activity.discountHideAnimator == null) {
                        activity.initDiscountHideAnimator();
                    }

                    activity.discountHideAnimator.start();
                }
            }

            List<ItemTypeBean> dataList = data.getItemTypes();

            if (dataList != null) {

                // Types are appended rather than replaced, so each successful load adds to
                // whatever the list already holds.
                activity.itemTypes.addAll(dataList);
                activity.itemAdapter.notifyDataSetChanged();

                if (activity.itemListExpandAnimator == null) {

                    // Target height is 41 dp per type, fixed when the animator is first built; for
                    // example 3 types give dp2px(123). Later loads reuse this animator and keep
                    // that first target.
                    activity.itemListExpandAnimator = ValueAnimator.ofInt(0, DensityUtils.dp2px(activity, activity.itemTypes.size() * 41));
                    activity.itemListExpandAnimator.setDuration(500);
                    activity.itemListExpandAnimator.setStartDelay(100);
                    activity.itemListExpandAnimator.addUpdateListener(new ItemListHeightUpdater(this));
                }

                activity.itemListExpandAnimator.start();
            }

        } else {

            // Null data: show the server message and close the activity.
            ToastUtils.showToast(activity, bean.getMsg());
            activity.finish();
        }

    }

    @Override
    public final void onFailure() {

        activity.loadingDialog2.dismiss();

        ToastUtils.showToast(activity, bean.getMsg());
        activity.finish();
    }

    @Override
    public final void onException(String msg) {

        activity.loadingDialog2.dismiss();

        ToastUtils.showToast(activity, msg);
        activity.finish();
    }

}
