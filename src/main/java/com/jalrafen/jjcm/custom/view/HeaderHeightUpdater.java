/*
 * Resizes the list view's footerView on each animation frame, using the animator's current Integer
 * value as the footer height and then requesting a new layout.
 */
package com.jalrafen.jjcm.custom.view;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

final class HeaderHeightUpdater implements ValueAnimator.AnimatorUpdateListener {

    final AutoXListView listView;

    HeaderHeightUpdater(AutoXListView listView) {
        this.listView = listView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        ViewGroup.LayoutParams param = listView.footerView.getLayoutParams();
        // Frames that arrive before the footer has layout params are skipped.
        if (param != null) {
            param.height = (Integer) animation.getAnimatedValue();
            listView.footerView.requestLayout();
        }
    }
}
