/*
 * Page-change listener for the personal fragment: it stores the new page index on
 * SellPandectActivity, then updates the tab background from that stored index.
 */
package com.jalrafen.jjcm.usercenter;

final class SellPandectFirstSelectListener implements SellPandectPersonalFragment.PageSelectListener {

	SellPandectFirstSelectListener(SellPandectActivity sellPandectActivity) {
		activity = sellPandectActivity;
	}

	@Override
	public final void onPageChanged(int i) {
		activity.personalBgIndex = i;
		activity.updateTabBackground(activity.personalBgIndex);
	}

	final SellPandectActivity activity;
}
