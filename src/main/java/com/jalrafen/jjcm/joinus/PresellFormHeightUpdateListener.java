/*
 * Update listener that sets the item list's layout height to each animated value and requests
 * layout. It reaches the activity through the item callback's owner field.
 */
package com.jalrafen.jjcm.joinus;

import android.animation.ValueAnimator;

final class PresellFormHeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final PresellFormItemCallback owner;

    PresellFormHeightUpdateListener(PresellFormItemCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        owner.owner.itemListView.getLayoutParams().height = (int) animation.getAnimatedValue();
        owner.owner.itemListView.requestLayout();
    }
}
