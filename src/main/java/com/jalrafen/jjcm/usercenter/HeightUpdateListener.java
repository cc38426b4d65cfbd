/*
 * Drives the list height from a ValueAnimator: each frame sets the list view's layout height to
 * the animated integer, then requests a layout so the new height takes effect.
 */
package com.jalrafen.jjcm.usercenter;

import android.animation.ValueAnimator;

final class HeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {

	@Override
	public final void onAnimationUpdate(ValueAnimator animator) {
		callback.activity.listView.getLayoutParams().height = ((Integer) animator.getAnimatedValue())
				.intValue();
		callback.activity.listView.requestLayout();
	}

	HeightUpdateListener(PresellDataCallback callback) {
		this.callback = callback;
	}

	final PresellDataCallback callback;
}
