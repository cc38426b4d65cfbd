/*
 * Callback for the product detail response that fills the form. On success with data, it stores
 * itemId and sets the name, remaining time and sale status. It then opens or collapses the
 * discount strip depending on whether discount text is present. Finally it appends the item types
 * to the adapter and animates the list height. A missing payload, a failure or an exception shows
 * the message in a toast and finishes the activity.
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

final class PresellFormItemCallback implements RestBeanDispatcher.RestCallback {
    final PresellFormActivity owner;
    private final RestBean bean;

    PresellFormItemCallback(PresellFormActivity owner, RestBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public final void onSuccess() {
        ItemBean itemBean = (ItemBean) bean.getData();
        if (itemBean != null) {
            owner.itemId = itemBean.getItemId();

            owner.nameView.setText(itemBean.getItemName());
            owner.remainingTimeView.setText("剩余招募时间:" + itemBean.getRemainingTime());
            owner.saleStatusView.setText(itemBean.getSaleStatus());
            if (!TextUtils.isEmpty(itemBean.getDiscountInfo())) {
                // A nonzero height means the strip is already open, so only the text changes.
                if (owner.discountView.getLayoutParams().height != 0) {
                    owner.discountView.setText(itemBean.getDiscountInfo());
                } else {
                    // Built once and reused: grows from 0 to 40 dp, converted to pixels, over 200
                    // ms.
                    if (owner.discountShowAnimator == null) {
                        owner.discountShowAnimator = ValueAnimator.ofInt(0, DensityUtils.dp2px(owner, 40));
                        owner.discountShowAnimator.setDuration(200);
                        owner.discountShowAnimator.addUpdateListener(new PresellFormDiscountShowListener(owner));
                    }
                    owner.discountView.setText(itemBean.getDiscountInfo());
                    // Made visible before the growth starts so the height change can be seen.
                    owner.discountView.setVisibility(View.VISIBLE);
                    owner.discountShowAnimator.start();
                }
            } else {
                // Collapses only if the strip has height; if it is already 0, nothing runs.
                if (owner.discountView.getLayoutParams().height != 0) {
                    if (owner.discountHideAnimator == null) {
                        owner.discountHideAnimator = ValueAnimator.ofInt(DensityUtils.dp2px(owner, 40), 0);
                        owner.discountHideAnimator.setDuration(200);
                        owner.discountHideAnimator.addUpdateListener(new PresellFormDiscountHideListener(owner));
                    }
                    owner.discountHideAnimator.start();
                }
            }

            List<ItemTypeBean> typeBeanList = itemBean.getItemTypes();
            if (typeBeanList != null) {
                // addAll appends to the shared list, and then the adapter redraws.
                owner.itemTypes.addAll(typeBeanList);
                owner.adapter.notifyDataSetChanged();
                if (owner.listHeightAnimator == null) {
                    // Target is 41 dp per type, e.g. 3 types give 123 dp. Because the animator is
                    // cached, the first load's type count fixes the target.
                    owner.listHeightAnimator = ValueAnimator.ofInt(0, DensityUtils.dp2px(owner, 41 * owner.itemTypes.size()));
                    owner.listHeightAnimator.setDuration(500);
                    // Starts after a 100 ms delay and runs for 500 ms.
                    owner.listHeightAnimator.setStartDelay(100);
                    owner.listHeightAnimator.addUpdateListener(new PresellFormHeightUpdateListener(this));
                }
                owner.listHeightAnimator.start();
            }
        } else {
            ToastUtils.showToast(owner, bean.getMsg());
            owner.finish();
        }
    }

    @Override
    public final void onFailure() {
        ToastUtils.showToast(owner, bean.getMsg());
        owner.finish();
    }

    @Override
    public final void onException(String message) {
        ToastUtils.showToast(owner, message);
        owner.finish();
    }
}
