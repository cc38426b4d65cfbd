/*
 * Unbind-task callback that, on a successful unbind, removes the unbound card from the list page's
 * card group and rebuilds the visible list.
 */
package com.zenbevio.secure.bankcard;

import android.content.Context;

import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.PayData;
import com.zenbevio.secure.pay.BankCardUnbindTask;

import java.util.List;

import org.json.JSONObject;

final class BankCardDeleteCallback extends BankCardUnbindTask {
	final BankCardListPage host;
	private final BankCard card;

	@Override
	public final void onSuccess(JSONObject jData) {
		// Nothing to update if the page has no card group or card list loaded.
		if(null == host.cardGroup || null == host.cardGroup.cards) return;
		
		List<BankCard> cardList = host.cardGroup.cards;
		// Cards are matched by bindId; only the first match is removed, and the loop stops because
		// the indexes shift after removal.
		for (int i = 0; i < cardList.size(); i++) {
			if (cardList.get(i).bindId
					.equals(card.bindId)) {
				host.cardGroup.cards.remove(i);
				host.buildCardList();
				break;
			}
		}
	}

	BankCardDeleteCallback(BankCardListPage page, Context context, PayData payData, String message, BankCard bankCard) {
		super(context, payData, message);
		host = page;
		card = bankCard;
	}
}
