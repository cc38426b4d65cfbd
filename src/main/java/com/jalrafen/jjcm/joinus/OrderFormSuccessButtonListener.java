/*
 * Click listener that makes the owning OrderFormSuccessActivity exit through exitActivity,
 * whichever view fired it.
 */
package com.jalrafen.jjcm.joinus;

import android.view.View;

final class OrderFormSuccessButtonListener implements View.OnClickListener {
    private final OrderFormSuccessActivity owner;

    OrderFormSuccessButtonListener(OrderFormSuccessActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.exitActivity();
    }
}
