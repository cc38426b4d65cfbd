/*
 * Consumes every touch on the view it is attached to: onTouch returns true for all events, so that
 * view's own onTouchEvent never runs for them.
 */
package com.jalrafen.jjcm.custom.view;

import android.view.MotionEvent;
import android.view.View;

final class ConsumeTouchListener implements View.OnTouchListener {

    final AutoXListView listView;

    ConsumeTouchListener(AutoXListView listView) {
        this.listView = listView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
