/*
 * One-shot global layout listener. On the first layout pass it unregisters itself and records the
 * watched view's window position into the activity's itemLocation, which onClick uses as its
 * scroll target.
 */
package com.jalrafen.jjcm.joinus;

import android.view.View;
import android.view.ViewTreeObserver;

final class PresellFormLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final PresellFormActivity owner;
    private final View view;

    PresellFormLayoutListener(PresellFormActivity owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final void onGlobalLayout() {
        view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        view.getLocationInWindow(owner.itemLocation);
    }
}
