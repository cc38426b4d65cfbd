/*
 * Handles the message-list response on the UI thread. On success it copies the page's items into a
 * new list and hands it to the list view, either as a refresh or as an added page depending on the
 * activity's loadMode. It then posts a MessageListRefresher so the action bar is rebuilt after the
 * list updates. Failure and exception end a refresh with null, or mark a load-more as failed with
 * a message.
 */
package com.jalrafen.jjcm.usercenter.activities;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.joinus.RestBeanDispatcher;
import com.jalrafen.jjcm.model.Message;
import com.jalrafen.jjcm.model.PageDtoBean;
import com.jalrafen.jjcm.rest.RestBean;
import com.jalrafen.jjcm.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

final class MessageListCallback implements RestBeanDispatcher.RestCallback {

    final MessageActivity activity;
    final RestBean       response;

    MessageListCallback(MessageActivity activity, RestBean<PageDtoBean<Message>> response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void onSuccess() {
        // Raw cast: the field is stored as a raw RestBean, so the generic type is restored here.
        PageDtoBean<Message> data = (PageDtoBean) response.getData();
        if (data != null) {
            List<Message> messages = new ArrayList<Message>();
            // The empty-state view is set only when the server sent a list; a null list still goes
            // on as an empty refresh or page.
            if (data.getDataList() != null) {
                messages.addAll(data.getDataList());
                activity.listView.setEmptyView(activity.getLayoutInflater().inflate(
                        R.layout.message_empty_view, null));
            }
            if (activity.loadMode != 2) {
                activity.listView.onRefreshDone(messages);
            } else {
                activity.listView.onLoadMoreDone(messages);
            }
            // Posted rather than called directly, so the menu check runs after the list view has
            // taken in the new data.
            activity.listView.post(new MessageListRefresher(this));
        } else {
            // A success with no data leaves the list view's refresh or load-more state unfinished
            // and only shows the server message.
            ToastUtils.showToast(activity, response.getMsg());
        }
    }

    @Override
    public void onFailure() {
        if (activity.loadMode != 2) {
            // Passing null ends the refresh spinner without giving any rows.
            activity.listView.onRefreshDone(null);
        } else {
            activity.listView.setLoadFail(response.getMsg());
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
