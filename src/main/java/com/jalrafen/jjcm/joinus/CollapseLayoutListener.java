/*
 * Animator update listener that copies each animated int value into the activity's detailLayout
 * height and requests a layout; OrderFormActivity attaches it to the 30 dp to 0 referee hide
 * animator.
 */
package com.jalrafen.jjcm.joinus;

import android.animation.ValueAnimator;

final class CollapseLayoutListener implements ValueAnimator.AnimatorUpdateListener {

    final OrderFormActivity activity;

    CollapseLayoutListener(OrderFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {

        activity.detailLayout.getLayoutParams().height = (int) animation.getAnimatedValue();

        activity.detailLayout.requestLayout();
    }
}
