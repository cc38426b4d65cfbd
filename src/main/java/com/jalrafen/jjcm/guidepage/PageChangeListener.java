/*
 * Keeps automatic paging in step with the user through GuidePageActivity's handler, task and delay
 * fields. Dragging or selecting a page cancels the pending advance. When scrolling comes to rest,
 * the old task is cleared and one new advance is posted after autoScrollDelay, so at most one
 * stays queued.
 */
package com.jalrafen.jjcm.guidepage;

import android.support.v4.view.ViewPager;

final class PageChangeListener implements ViewPager.OnPageChangeListener {
	final GuidePageActivity activity;

	PageChangeListener(GuidePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public final void onPageSelected(int position) {
		activity.handler.removeCallbacks(activity.autoScrollTask);
		if (position == 2) {
			activity.handler.removeCallbacks(activity.autoScrollTask);
		}
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
		if (state == ViewPager.SCROLL_STATE_DRAGGING) {
			// 用户开始触摸，除掉自动滚动线程
			activity.handler.removeCallbacks(activity.autoScrollTask);
		} else if (state == ViewPager.SCROLL_STATE_IDLE) {
			activity.handler.removeCallbacks(activity.autoScrollTask);
			activity.handler.postDelayed(activity.autoScrollTask, activity.autoScrollDelay);
		}
	}
}
