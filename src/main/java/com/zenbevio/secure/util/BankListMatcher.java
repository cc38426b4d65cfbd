package com.zenbevio.secure.util;

import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.CardData;
import com.zenbevio.secure.res.CardUtils;

import java.util.List;

/**
 * Whether the saved-card list is worth showing: at least one card can pay.
 */
public final class BankListMatcher {
	public static boolean matchesBankList(CardData cardData, List<BankCard> cards) {
		return CardUtils.hasUsableCard(cardData, cards);
	}
}
