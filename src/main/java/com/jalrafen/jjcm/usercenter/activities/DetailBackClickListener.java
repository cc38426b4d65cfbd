/*
 * Finishes the stored MsgDetailActivity when the bound view is clicked, returning from the detail
 * screen to the screen that started it.
 */
package com.jalrafen.jjcm.usercenter.activities;

import android.view.View;

final class DetailBackClickListener implements View.OnClickListener {

    final MsgDetailActivity activity;

    DetailBackClickListener(final MsgDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
