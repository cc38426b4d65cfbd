/*
 * Profit-record callback: on success it copies the page's data list into the fragment's
 * profitRecords and asks the fragment to rebuild its pager. Errors are ignored.
 */
package com.jalrafen.jjcm.usercenter;

import com.jalrafen.jjcm.model.PageDtoBean;
import com.jalrafen.jjcm.rest.ResponseCallback;
import com.jalrafen.jjcm.rest.RestBean;

final class PageDataRestListener
        implements ResponseCallback {

    final UsercenterFragment fragment;
    final RestBean bean;

    PageDataRestListener(UsercenterFragment fragment, RestBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override
    public final void onSuccess() {
        PageDtoBean page = (PageDtoBean) bean.getData();
        if (page == null)
            return;
        // Assigned before the null check, so a null list still replaces the old profitRecords but
        // skips the pager refresh.
        fragment.profitRecords = page.getDataList();
        if (fragment.profitRecords != null)
            fragment.refreshProfitPager();
    }

    @Override
    public final void onError() {
    }
}
