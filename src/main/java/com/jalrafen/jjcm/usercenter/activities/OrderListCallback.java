/*
 * Handles the order-list response on the UI thread, following the activity's loadMode. On success
 * the page's records are copied into a new list and handed to the list view, either as a refresh
 * (any mode other than 2) or as an added page. A success with no data only shows the server
 * message in a toast. Failure and exception end a refresh with null, or mark a load-more as failed
 * with a message.
 */
package com.jalrafen.jjcm.usercenter.activities;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.joinus.RestBeanDispatcher;
import com.jalrafen.jjcm.model.OrderRecord;
import com.jalrafen.jjcm.model.PageDtoBean;
import com.jalrafen.jjcm.rest.RestBean;
import com.jalrafen.jjcm.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

final class OrderListCallback implements RestBeanDispatcher.RestCallback {

    final OrderActivity activity;
    final RestBean      bean;

    OrderListCallback(OrderActivity activity, RestBean<PageDtoBean<OrderRecord>> bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onSuccess() {
        // Unchecked cast back to the generic type, because the field is a raw RestBean.
        PageDtoBean<OrderRecord> data = (PageDtoBean<OrderRecord>) bean.getData();
        if (data != null) {
            List<OrderRecord> orders = new ArrayList<OrderRecord>();
            // The empty-state view is set only when a list came back; a null list goes on as an
            // empty result.
            if (data.getDataList() != null) {
                orders.addAll(data.getDataList());
                activity.listView.setEmptyView(activity.getLayoutInflater().inflate(R.layout.order_empty_view, null));
            }
            // Logs how many records this response added, despite the label.
            System.out.println("pageStatusBean:" + orders.size());
            if (activity.loadMode != 2) {
                activity.listView.onRefreshDone(orders);
            } else {
                activity.listView.onLoadMoreDone(orders);
            }
        } else {
            // The list view's refresh or load-more is not ended on this path.
            ToastUtils.showToast(activity, bean.getMsg());
        }
    }

    @Override
    public void onFailure() {
        if (activity.loadMode != 2) {
            // null ends the refresh indicator without giving rows; load-more instead shows the
            // server message as an inline failure.
            activity.listView.onRefreshDone(null);
        } else {
            activity.listView.setLoadFail(bean.getMsg());
        }
    }

    @Override
    public void onException(String msg) {
        if (activity.loadMode != 2) {
            activity.listView.onRefreshDone(null);
        } else {
            activity.listView.setLoadFail(msg);
        }
    }

}
