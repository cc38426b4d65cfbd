/*
 * One-shot global layout listener: on the first layout pass it unregisters itself, then stores the
 * view's window x and y in the activity's windowLocation array.
 */
package com.jalrafen.jjcm.joinus;

import android.view.View;
import android.view.ViewTreeObserver;

final class LocationCaptureListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final OrderFormActivity activity;
    final View view;

    LocationCaptureListener(OrderFormActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onGlobalLayout() {

        // Removed first so later layout passes do not run it again.
        view.getViewTreeObserver().removeGlobalOnLayoutListener(this);

        view.getLocationInWindow(activity.windowLocation);
    }

}
