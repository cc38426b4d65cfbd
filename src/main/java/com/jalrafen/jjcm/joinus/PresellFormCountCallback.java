/*
 * Callback for the join-in count response that updates the form's totals. On success with data, it
 * parses the count into totalCount and fades the note line in or out depending on whether
 * totalCount exceeds selectedCount. It then fills the count, amount and payment texts. With no
 * data, on failure or on exception, it shows the message in a toast. Every path ends with
 * setLoading(true), so the texts replace the progress bars.
 */
package com.jalrafen.jjcm.joinus;

import android.view.View;
import android.view.animation.AlphaAnimation;

import com.jalrafen.jjcm.model.JoinInCountBean;
import com.jalrafen.jjcm.rest.RestBean;
import com.jalrafen.jjcm.utils.DecimalFormatUtil;
import com.jalrafen.jjcm.utils.ToastUtils;

final class PresellFormCountCallback implements RestBeanDispatcher.RestCallback {
    private final PresellFormActivity owner;
    private final RestBean bean;

    PresellFormCountCallback(PresellFormActivity owner, RestBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public final void onSuccess() {
        JoinInCountBean countBean = (JoinInCountBean) bean.getData();
        if (countBean != null) {
            try {
                // If the count is not an integer, totalCount keeps the 0 that onSelectionChanged
                // set before this refresh.
                owner.totalCount = Integer.parseInt(countBean.getCount());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // e.g. a count of 10 with 4 selected gives 6 > 0, so the note fades in; a count of 4
            // with 4 selected gives 0, so it fades out.
            int remaining = owner.totalCount - owner.selectedCount;
            owner.contentView.setText("(" + countBean.getContent() + ")");
            if (remaining > 0) {
                // The fade runs only on an actual visibility change, so repeated results in the
                // same state don't replay it.
                if (owner.contentView.getVisibility() == View.GONE) {
                    // Created on first use and reused; 200 ms alpha fade from 0 to 1.
                    if (owner.showAnimation == null) {
                        owner.showAnimation = new AlphaAnimation(0.0f, 1.0f);
                        owner.showAnimation.setDuration(200);
                    }
                    owner.contentView.startAnimation(owner.showAnimation);
                    owner.contentView.setVisibility(View.VISIBLE);
                }
            } else {
                if (owner.contentView.getVisibility() == View.VISIBLE) {
                    if (owner.hideAnimation == null) {
                        owner.hideAnimation = new AlphaAnimation(1.0f, 0.0f);
                        owner.hideAnimation.setDuration(200);
                    }
                    owner.contentView.startAnimation(owner.hideAnimation);
                    owner.contentView.setVisibility(View.GONE);
                }
            }
            owner.countView.setText(countBean.getCount() + " 台");
            owner.amountView.setText(DecimalFormatUtil.formatDecimal(countBean.getAmount(), "##0.00") + " 元");
            owner.paymentView.setText(DecimalFormatUtil.formatDecimal(countBean.getPaymentAmount(), "##0.00") + " 元");
        } else {
            ToastUtils.showToast(owner, bean.getMsg());
        }
        owner.setLoading(true);
    }

    @Override
    public final void onFailure() {
        ToastUtils.showToast(owner, bean.getMsg());
        owner.setLoading(true);
    }

    @Override
    public final void onException(String message) {
        ToastUtils.showToast(owner, message);
        owner.setLoading(true);
    }
}
