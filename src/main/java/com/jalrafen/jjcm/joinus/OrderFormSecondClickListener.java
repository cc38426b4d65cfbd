/*
 * Click listener that makes the owning DeductionActivity exit through exitActivity, whichever view
 * was clicked.
 */
package com.jalrafen.jjcm.joinus;

import android.view.View;

final class OrderFormSecondClickListener implements View.OnClickListener {
    private final DeductionActivity owner;

    OrderFormSecondClickListener(DeductionActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.exitActivity();
    }
}
