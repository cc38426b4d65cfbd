/*
 * Handler on the form that acts only on message 1. For it, it posts a PresellFormDelayRunnable on
 * the owner's handler with a further 400 ms delay. Any other code is ignored.
 */
package com.jalrafen.jjcm.joinus;

import android.os.Handler;
import android.os.Message;

final class PresellFormHandler extends Handler {
    final PresellFormActivity owner;

    PresellFormHandler(PresellFormActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                owner.handler.postDelayed(new PresellFormDelayRunnable(this), 400);
                break;
            default:
                break;
        }
    }
}
