/*
 * Callback that RestBeanDispatcher runs for a page of salers. On success it takes the page's list,
 * or null if there is no page, and passes it to the fragment's list view. fragment.pageMode
 * decides whether the list finishes a refresh or a load-more. On an exception it ends the refresh
 * with null, or marks the load-more as failed.
 */
package com.jalrafen.jjcm.usercenter;

import com.jalrafen.jjcm.joinus.RestBeanDispatcher;
import com.jalrafen.jjcm.model.PageDtoBean;
import com.jalrafen.jjcm.model.SalerBean;
import com.jalrafen.jjcm.rest.RestBean;
import com.jalrafen.jjcm.utils.ToastUtils;

import java.util.List;

final class SalerDataCallback implements RestBeanDispatcher.RestCallback {

    final SalerListFragment fragment;

    final RestBean response;

    SalerDataCallback(SalerListFragment fragment, RestBean response) {
        this.fragment = fragment;
        this.response = response;
    }

    @Override
    public void onSuccess() {
        // With no page data the server message is shown, and salersRes stays null so the refresh
        // or load-more still finishes.
        PageDtoBean<SalerBean> pageBean = (PageDtoBean) response.getData();
        List<SalerBean> salersRes = null;
        if (pageBean != null) {
            salersRes = pageBean.getDataList();
        } else {
            ToastUtils.showToast(fragment.getActivity(), response.getMsg());
        }
        // pageMode 2 means the page is appended as a load-more; any other value, such as 1 from a
        // refresh or filter change, replaces the list.
        if (fragment.pageMode != 2) {
            fragment.listView.onRefreshDone(salersRes);
        } else {
            fragment.listView.onLoadMoreDone(salersRes);
        }
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onException(String msg) {
        if (fragment.pageMode != 2) {
            fragment.listView.onRefreshDone((List<SalerBean>) null);
        } else {
            fragment.listView.setLoadFail(null);
        }
    }

}
