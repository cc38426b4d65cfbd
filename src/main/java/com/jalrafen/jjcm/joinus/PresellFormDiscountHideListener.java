/*
 * Update listener that writes each animated integer into the discount view's layout height and
 * requests a relayout, so the strip shrinks frame by frame to the animator's end value.
 */
package com.jalrafen.jjcm.joinus;

import android.animation.ValueAnimator;

final class PresellFormDiscountHideListener implements ValueAnimator.AnimatorUpdateListener {
    private final PresellFormActivity owner;

    PresellFormDiscountHideListener(PresellFormActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        owner.discountView.getLayoutParams().height = (int) animation.getAnimatedValue();
        owner.discountView.requestLayout();
    }
}
