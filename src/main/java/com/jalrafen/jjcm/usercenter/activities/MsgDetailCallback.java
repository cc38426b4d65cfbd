/*
 * Handles a message-detail response: on success a non-null message is appended to the activity's
 * list and the adapter redraws it. A null payload, a failure or an exception is ignored, leaving
 * the list empty.
 */
package com.jalrafen.jjcm.usercenter.activities;

import com.jalrafen.jjcm.joinus.RestBeanDispatcher;
import com.jalrafen.jjcm.model.Message;
import com.jalrafen.jjcm.rest.RestBean;

final class MsgDetailCallback implements RestBeanDispatcher.RestCallback {

    final MsgDetailActivity activity;
    final RestBean<Message> bean;

    MsgDetailCallback(MsgDetailActivity activity, RestBean<Message> bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onSuccess() {
        Message data = bean.getData();
        if (data != null) {
            // Appends rather than replaces, so each successful delivery adds another row; the
            // activity sends one request per onCreate.
            activity.messages.add(data);
            activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onException(String msg) {
    }

}
