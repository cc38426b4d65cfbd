/*
 * When the popup window is dismissed, starts the fragment's close animation on its filter icon.
 */
package com.jalrafen.jjcm.usercenter;

import android.widget.PopupWindow;

final class PopupDismissListener implements PopupWindow.OnDismissListener {
	PopupDismissListener(SellPandectCompanyFragment fragment) {
		this.fragment = fragment;
	}

	final SellPandectCompanyFragment fragment;

	@Override
	public final void onDismiss() {
		fragment.filterIcon.startAnimation(fragment.closeAnim);
	}
}
