/*
 * Runs once the histogram-height animator ends, then reveals the histogram's data: it animates the
 * data when the seller list is auto-refreshing and draws it at once otherwise.
 */
package com.jalrafen.jjcm.usercenter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class AnimationEndListener extends AnimatorListenerAdapter {
	AnimationEndListener(DepartmentDataCallback callback) {
		this.owner = callback;
	}

	final DepartmentDataCallback owner;

	@Override
	public final void onAnimationEnd(Animator animation) {
		super.onAnimationEnd(animation);
		if (owner.owner.salerListView.isAutoRefresh) owner.owner.histogramView.animateData();
		else owner.owner.histogramView.showData();
	}
}
