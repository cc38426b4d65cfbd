/*
 * Timer task that decrements the activity's remainingSeconds on each run and sends the new value
 * as message.what to its handler; from 5, the message carries 4.
 */
package com.jalrafen.jjcm.base;

import android.os.Message;

import java.util.TimerTask;

final class CountdownTask extends TimerTask {
    final BaseConfigureResponseActivity activity;

    CountdownTask(BaseConfigureResponseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Message message = new Message();
        message.what = --activity.remainingSeconds;
        activity.handler.sendMessage(message);
    }
}
