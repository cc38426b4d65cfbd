/*
 * Update listener for frameAnimator: on each frame it copies the animated int, in pixels, into
 * frameView's layout width and requests a layout, so the frame shrinks from 15 dp to 0.
 */
package com.jalrafen.jjcm.joinus;

import android.animation.ValueAnimator;

final class WidthAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    private final OrderFormSecondActivity activity;

    WidthAnimationListener(OrderFormSecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        int animatedValue = (Integer) animator.getAnimatedValue();
        android.view.ViewGroup.LayoutParams layoutParams = activity.frameView.getLayoutParams();
        layoutParams.width = animatedValue;
        activity.frameView.requestLayout();
    }
}
