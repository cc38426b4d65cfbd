/*
 * Handler for the order form's debounce, tied to the looper of the thread that creates it: message
 * 1 posts a RefreshOrderRunnable 400 ms later on the activity's refreshHandler, and other messages
 * are ignored.
 */
package com.jalrafen.jjcm.joinus;

import android.os.Handler;
import android.os.Message;

final class RefreshHandler extends Handler {

    final OrderFormActivity activity;

    RefreshHandler(OrderFormActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {

        switch (msg.what) {
            case 1: {
                activity.refreshHandler.postDelayed(new RefreshOrderRunnable(this), 400);
                break;
            }

            default:
                break;
        }
    }

}
