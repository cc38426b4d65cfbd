/*
 * Confirm-click handler for a card removal prompt: it hands the chosen card to
 * BankCardListPage.removeCard and then dismisses the page's pending dialog.
 */
package com.zenbevio.secure.bankcard;

import android.view.View;

import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.res.ResourceHelper;

final class BankCardRemoveClickListener implements View.OnClickListener {
	final BankCardListPage host;
	private final BankCard card;

	BankCardRemoveClickListener(BankCardListPage bankCardListPage,
			BankCard bankCard) {
		host = bankCardListPage;
		card = bankCard;
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public final void onClick(View v) {
		// The removal is started before the pending dialog is dismissed.
		BankCardListPage.removeCard(host, card);
		ResourceHelper.dismissDialog(host.pendingDialog);
	}
}
