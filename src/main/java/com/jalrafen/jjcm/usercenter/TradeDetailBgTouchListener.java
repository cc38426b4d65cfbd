package com.jalrafen.jjcm.usercenter;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on the dimmed background closes the classify panel and is consumed, so the list below
 * does not get it.
 */
final class TradeDetailBgTouchListener implements View.OnTouchListener {
    final TradeDetailActivity activity;

    TradeDetailBgTouchListener(final TradeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        activity.initActionBar();
        return true;
    }
}
