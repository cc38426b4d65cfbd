/*
 * Click action for the guide's browse button: stores true under AppConstants.guidedKey through
 * PreferenceUtil, using the fragment's host activity as context.
 */
package com.jalrafen.jjcm.guidepage;

import com.jalrafen.jjcm.base.AppConstants;
import com.jalrafen.jjcm.utils.PreferenceUtil;

final class BrowseClickAction implements Runnable{
	final GuidePageActivity.GuideFragment fragment;

	BrowseClickAction(GuidePageActivity.GuideFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		PreferenceUtil.putBoolean(fragment.getActivity(), AppConstants.guidedKey, true);
	}
}
