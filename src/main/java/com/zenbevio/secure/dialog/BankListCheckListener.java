/*
 * Changes which bank list the shared BankSelectorHolder.bankSelector shows when a tab in the radio
 * group is checked. The first tab shows firstList and the second tab shows secondList.
 */
package com.zenbevio.secure.dialog;

import android.widget.RadioGroup;

import com.zenbevio.secure.form.ResourceIds;

import java.util.List;

/**
 *
 *         银行列表选项卡页面切换监听器
 */
public final class BankListCheckListener implements RadioGroup.OnCheckedChangeListener {

	private final List firstList;
	private final List secondList;

	@Override
	public final void onCheckedChanged(RadioGroup radiogroup, int checkedId) {
		if (checkedId == ResourceIds.FIRST_TAB) {
			BankSelectorHolder.bankSelector.showBankList(firstList);
		}

		else if (checkedId == ResourceIds.SECOND_TAB) {
			BankSelectorHolder.bankSelector.showBankList(secondList);
		}
	}

	public BankListCheckListener(List firstList, List secondList) {
		this.firstList = firstList;
		this.secondList = secondList;
	}

}
