/*
 * Animator listener that maps the animator's current value onto the offset and rotation of one
 * image view, making it shake.
 */
package com.jalrafen.jjcm.other.activity;

import android.animation.ValueAnimator;
import android.view.View;

final class FeedBackShakeAnimatorListener implements android.animation.ValueAnimator.AnimatorUpdateListener {
    final FeedBackActivity activity;
    final View view;

    FeedBackShakeAnimatorListener(FeedBackActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueanimator) {
        // With values from -1 to 1 the view moves up to 2 pixels on both axes and turns up to 3
        // degrees; at 0.5 it is offset by 1 and turned by 1.5.
        float f = ((Float) valueanimator.getAnimatedValue()).floatValue();
        view.setTranslationX(2.0F * f);
        view.setTranslationY(2.0F * f);
        view.setRotation(3F * f);
    }
}
