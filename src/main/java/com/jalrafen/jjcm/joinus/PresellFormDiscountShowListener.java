/*
 * Update listener that writes each animated integer into the discount view's layout height and
 * requests a relayout, so the strip grows frame by frame to the animator's end value.
 */
package com.jalrafen.jjcm.joinus;

import android.animation.ValueAnimator;

final class PresellFormDiscountShowListener implements ValueAnimator.AnimatorUpdateListener {
    private final PresellFormActivity owner;

    PresellFormDiscountShowListener(PresellFormActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        owner.discountView.getLayoutParams().height = (int) animation.getAnimatedValue();
        owner.discountView.requestLayout();
    }
}
