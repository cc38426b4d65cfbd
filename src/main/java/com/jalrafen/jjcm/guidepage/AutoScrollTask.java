/*
 * Advances the guide ViewPager one page with a smooth scroll, unless it already shows index 2, the
 * third and last page.
 */
package com.jalrafen.jjcm.guidepage;

final class AutoScrollTask implements Runnable {
	final GuidePageActivity activity;

	AutoScrollTask(GuidePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (activity.viewPager.getCurrentItem() != 2) {
			activity.viewPager.setCurrentItem(activity.viewPager.getCurrentItem() + 1, true);
		}
	}
}
