/*
 * Applies one page of project progress to the list activity. The pull indicator is closed first,
 * then the page is stored and updateList is called with the outcome.
 */
package com.jalrafen.jjcm.homepage;

import com.jalrafen.jjcm.model.PageResponseBean;
import com.jalrafen.jjcm.rest.ResponseCallback;
import com.jalrafen.jjcm.rest.RestBean;

final class ProgressListCallback implements ResponseCallback {
    final ProjectProgressListActivity activity;
    final RestBean bean;//项目进展列表bean

    ProgressListCallback(ProjectProgressListActivity activity1, RestBean restbean) {
        activity = activity1;
        bean = restbean;
    }

    //项目进展列表,获取项目列表成功
    @Override
    public final void onSuccess() {
        PageResponseBean data = (PageResponseBean) bean.getData();
        // The indicator is closed before the list changes; both calls pass through the activity's
        // UI-thread methods.
        activity.finishLoadSuccess();
        if (data != null) {
            // page counts successful responses, so the next load-more requests pId page * 20. When
            // data is null, page is not advanced and progressList still holds the previous page,
            // which updateList(true) uses as is.
            activity.page++;
            // Holds only this page; updateList shows it in place of the rows (refresh) or after
            // them (load-more).
            activity.progressList = data.getDataList();
            activity.hasMore = data.isHasMore();
        }
        activity.updateList(true);
    }

    //项目进展列表,获取项目列表失败
    @Override
    public final void onError() {
        activity.finishLoadFailed();
        activity.updateList(false);
    }

}
