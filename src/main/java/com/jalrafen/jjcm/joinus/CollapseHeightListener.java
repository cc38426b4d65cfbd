/*
 * Animator listener that copies each animated Integer into the owner's discountView layout height
 * and requests a layout, so the view resizes frame by frame.
 */
package com.jalrafen.jjcm.joinus;

import android.animation.ValueAnimator;

final class CollapseHeightListener implements ValueAnimator.AnimatorUpdateListener {
    final OrderFormActivity owner;

    CollapseHeightListener(OrderFormActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        owner.discountView.getLayoutParams().height = (Integer) valueAnimator.getAnimatedValue();
        owner.discountView.requestLayout();
    }
}
