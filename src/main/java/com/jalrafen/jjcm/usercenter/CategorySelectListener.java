/*
 * Applies a filter choice from the popup: it resets the page id to 0, sets the filter, calls
 * initFilterSalers and reloads the sellers while pull refreshing is shown.
 */
package com.jalrafen.jjcm.usercenter;

import com.jalrafen.jjcm.custom.popup.FilterPopupWindow;

final class CategorySelectListener implements FilterPopupWindow.OnFilterSelectListener {
	CategorySelectListener(SellPandectCompanyFragment fragment) {
		this.fragment = fragment;
	}

	final SellPandectCompanyFragment fragment;

	@Override
	public final void onFilterSelected(int index) {
		fragment.pageStatus.setpId(0);
		String categoryName = (String) fragment.departmentNames.get(index);
		if (categoryName.equals("全部")) fragment.filter = "ALL";
		else
			fragment.filter = categoryName.substring(categoryName.length() - 2, categoryName.length());
		fragment.initFilterSalers();
		fragment.salerListView.setPullRefreshing(true);
		fragment.loadSalers();
	}
}
