/*
 * Applies a successful mark-all-read response on the client by flagging each message in the
 * activity's shared list as read and then redrawing through the adapter; failure and exception
 * leave the list untouched.
 */
package com.jalrafen.jjcm.usercenter.activities;

import com.jalrafen.jjcm.joinus.RestBeanDispatcher;
import com.jalrafen.jjcm.model.Message;

final class MarkAllReadCallback implements RestBeanDispatcher.RestCallback {

    final MessageActivity activity;

    MarkAllReadCallback(final MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        for (Message message : activity.messages) {
            message.setReaded(true);
        }
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onException(String msg) {
    }

}
