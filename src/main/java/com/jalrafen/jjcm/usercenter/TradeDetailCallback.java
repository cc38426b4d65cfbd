/*
 * Applies the outcome of one trade-record request to the fragment's list view, as the callback
 * that RestBeanDispatcher invokes for a result. Every branch checks fragment.pageMode: 2 means a
 * load-more request and any other value means a refresh. For that reason pageMode must still hold
 * the value that was set when the request started.
 */
package com.jalrafen.jjcm.usercenter;

import com.jalrafen.jjcm.base.BaseFragment;
import com.jalrafen.jjcm.joinus.RestBeanDispatcher;
import com.jalrafen.jjcm.model.PageDtoBean;
import com.jalrafen.jjcm.model.TradeRecordBean;
import com.jalrafen.jjcm.rest.RestBean;

import java.util.List;

final class TradeDetailCallback implements RestBeanDispatcher.RestCallback {
    final TradeDetailFragment fragment;
    final RestBean result;

    TradeDetailCallback(final TradeDetailFragment fragment, final RestBean result) {
        this.fragment = fragment;
        this.result = result;
    }

    @Override
    public final void onSuccess() {
        List<TradeRecordBean> dataList = null;
        // getData is cast unchecked to a page of trade records; a null page shows the result
        // message and passes a null list on to the list view.
        PageDtoBean<TradeRecordBean> data = (PageDtoBean<TradeRecordBean>) result.getData();
        if (data != null) {
            dataList = data.getDataList();
        } else {
            BaseFragment.showToast(result.getMsg());
        }

        // Refresh and load-more results go to different list methods: pageMode 1, set by
        // initActionBar, ends a refresh, and pageMode 2, set by onLoadMoreRequested, ends a
        // load-more.
        if (fragment.pageMode != 2) {
            fragment.listView.onRefreshDone(dataList);
        } else {
            fragment.listView.onLoadMoreDone(dataList);
        }
    }

    @Override
    public final void onFailure() {
        // A failed refresh only ends the refresh with no data, while a failed load-more shows the
        // server message on the list.
        if (fragment.pageMode != 2) {
            fragment.listView.onRefreshDone(null);
        } else {
            fragment.listView.setLoadFail(result.getMsg());
        }
    }

    @Override
    public final void onException(String s) {
        // An exception is handled like a failure, except that a load-more shows the exception text
        // instead of the result message.
        if (fragment.pageMode != 2) {
            fragment.listView.onRefreshDone(null);
        } else {
            fragment.listView.setLoadFail(s);
        }
    }
}
