/*
 * On click, starts the background mark-all-read request on MessageActivity and at once posts a
 * MessageUpdateEvent tagged "update_message" on the default EventBus, before the request's result
 * is known.
 */
package com.jalrafen.jjcm.usercenter.activities;

import android.view.View;

import com.jalrafen.jjcm.usercenter.flags.MessageUpdateEvent;

import org.simple.eventbus.EventBus;

final class ReadAllClickListener implements View.OnClickListener {

    final MessageActivity activity;

    ReadAllClickListener(final MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.markAllRead();
        MessageUpdateEvent flag = new MessageUpdateEvent();
        EventBus.getDefault().post(flag, "update_message");
    }

}
