/*
 * Finishes the stored OrderActivity when the action bar's back control is clicked, closing the
 * order list.
 */
package com.jalrafen.jjcm.usercenter.activities;

import android.view.View;

final class OrderBackClickListener implements View.OnClickListener {

    final OrderActivity activity;

    OrderBackClickListener(final OrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
