/*
 * Animator update listener that sets the activity's type list height to each animated int value
 * and relayouts the list; ItemLoadCallback attaches it to the list expand animator and reaches the
 * activity through itself as owner.
 */
package com.jalrafen.jjcm.joinus;

import android.animation.ValueAnimator;

final class ItemListHeightUpdater implements ValueAnimator.AnimatorUpdateListener {

    final ItemLoadCallback owner;

    ItemListHeightUpdater(ItemLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {

        owner.activity.typeListView.getLayoutParams().height = (int) animation.getAnimatedValue();
        owner.activity.typeListView.requestLayout();
    }

}
