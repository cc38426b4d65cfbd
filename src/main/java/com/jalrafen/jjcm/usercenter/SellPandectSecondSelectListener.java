/*
 * Page-change listener for the company fragment: it records the new page index in companyBgIndex,
 * then updates the activity's tab background from that stored value.
 */
package com.jalrafen.jjcm.usercenter;

final class SellPandectSecondSelectListener implements CompanyPandectFragment.PageSelectListener {

	SellPandectSecondSelectListener(SellPandectActivity sellPandectActivity) {
		activity = sellPandectActivity;
	}

	@Override
	public final void onPageChanged(int pageIndex) {
		activity.companyBgIndex = pageIndex;
		activity.updateTabBackground(activity.companyBgIndex);
	}

	final SellPandectActivity activity;
}
