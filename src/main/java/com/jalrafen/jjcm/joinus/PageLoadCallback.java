/*
 * Handles a page of coupon results for DeductionActivity, branching on pageMode: 2 means
 * load-more, any other value means refresh. On success the data list is passed to the list, or
 * null with a toast when the response has no data; after a refresh, a click on the selected
 * position is replayed if one is set. Failure and exception end the refresh with null or mark the
 * load-more as failed with a message.
 */
package com.jalrafen.jjcm.joinus;

import com.jalrafen.jjcm.model.PageDtoBean;
import com.jalrafen.jjcm.rest.RestBean;
import com.jalrafen.jjcm.utils.ToastUtils;

import java.util.ArrayList;

final class PageLoadCallback implements RestBeanDispatcher.RestCallback {

    final DeductionActivity activity;
    final RestBean bean;

    PageLoadCallback(DeductionActivity activity, RestBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public final void onSuccess() {

        PageDtoBean info = (PageDtoBean) bean.getData();
        ArrayList datas = null;

        if (info != null) {

            datas = (ArrayList) info.getDataList();

        } else {
            ToastUtils.showToast(activity, bean.getMsg());
        }

        if (activity.pageMode != 2) {

            activity.couponList.onRefreshDone(datas);

            // -1 means no selection; the click is posted so that it runs after the list has taken
            // the new data.
            if (activity.selectedPosition != -1) {
                activity.couponList.post(new ListItemClickRunnable(this));
            }

        } else {

            activity.couponList.onLoadMoreDone(datas);
        }

    }

    @Override
    public final void onFailure() {
        if (activity.pageMode != 2) {
            activity.couponList.onRefreshDone(null);
        } else {
            activity.couponList.setLoadFail(bean.getMsg());
        }
    }

    @Override
    public final void onException(String msg) {

        if (activity.pageMode != 2) {
            activity.couponList.onRefreshDone(null);
        } else {
            activity.couponList.setLoadFail(msg);
        }
    }
}
