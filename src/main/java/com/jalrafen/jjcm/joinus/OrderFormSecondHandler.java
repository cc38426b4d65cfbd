/*
 * Handler that reacts only to message code 256. For that code it starts the owner's
 * slideOutAnimation on selectLayout and then sets the layout to GONE. Any other code is ignored.
 */
package com.jalrafen.jjcm.joinus;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class OrderFormSecondHandler extends Handler {
    private final DeductionActivity owner;

    OrderFormSecondHandler(DeductionActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 256:
                owner.selectLayout.startAnimation(owner.slideOutAnimation);
                owner.selectLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
}
