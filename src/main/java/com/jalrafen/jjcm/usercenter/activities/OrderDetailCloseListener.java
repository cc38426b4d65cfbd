/*
 * Click listener that finishes the held OrderDetailActivity, whichever view was clicked.
 */
package com.jalrafen.jjcm.usercenter.activities;

import android.view.View;

final class OrderDetailCloseListener implements View.OnClickListener
{
    OrderDetailCloseListener(OrderDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.finish();
    }

    final OrderDetailActivity activity;
}
