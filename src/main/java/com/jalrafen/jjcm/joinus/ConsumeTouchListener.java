/*
 * Touch listener that returns true for every event, so the event counts as handled and the view's
 * own touch handling never runs.
 */
package com.jalrafen.jjcm.joinus;

import android.view.MotionEvent;
import android.view.View;

final class ConsumeTouchListener implements View.OnTouchListener {

    final DeductionActivity activity;

    ConsumeTouchListener(DeductionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
