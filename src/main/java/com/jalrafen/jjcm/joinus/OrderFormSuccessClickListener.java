/*
 * Click listener that makes the owning OrderFormSuccessActivity exit through exitActivity,
 * whichever view fired it.
 */
package com.jalrafen.jjcm.joinus;

import android.view.View;

final class OrderFormSuccessClickListener implements View.OnClickListener {
    private final OrderFormSuccessActivity owner;

    OrderFormSuccessClickListener(OrderFormSuccessActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.exitActivity();
    }
}
