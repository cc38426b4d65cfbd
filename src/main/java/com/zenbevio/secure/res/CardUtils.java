package com.zenbevio.secure.res;

import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.form.Strings;
import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.BankItem;
import com.zenbevio.secure.model.CardData;
import com.zenbevio.secure.model.OrderInfo;

import java.util.List;

/**
 * Rules on saved cards. cardStatus "0" is the default card, "1" a usable card and "2" a card
 * whose bank is no longer supported; cardType "0" is debit and "1" credit.
 */
public final class CardUtils {

	/** The unbind flag: "1" for a quick-pay card. */
	public static boolean check(BankCard card) {
		return "1".equals(card.quickPay);
	}

	/** supportCode "1" debit cards only, "2" credit cards only, anything else both. */
	public static String formatSupportInfo(BaseActivity activity, String supportCode) {
		if ("1".equals(supportCode))
			return Strings.debitCard;
		if ("2".equals(supportCode))
			return Strings.creditCard;
		return Strings.debitCard + "、" + Strings.creditCard;
	}

	/** The flags of the bank and card type picked: the server's per-bank flags, else the item's. */
	public static String getFieldFlags(CardData cardData, BankItem item) {
		if (item == null)
			return null;
		if (cardData != null && cardData.fieldFlags != null) {
			String flags = cardData.fieldFlags.get(item.bankCode + item.cardType);
			if (!ResourceHelper.isEmpty(flags))
				return flags;
		}
		return item.fieldFlags;
	}

	/** A prepaid order (payMode "2") can't be paid by credit card. */
	public static boolean isRestricted(OrderInfo order, BankCard card) {
		return order != null && "2".equals(order.payMode) && "1".equals(card.cardType);
	}

	public static boolean isUnsupported(BankCard card) {
		return "2".equals(card.cardStatus);
	}

	public static boolean isUnavailable(BankCard card) {
		return isUnsupported(card);
	}

	/** A card whose bank and type the server lists no flags for, when it lists any. */
	public static boolean isExcluded(CardData cardData, BankCard card) {
		return cardData.fieldFlags != null && !cardData.fieldFlags.isEmpty()
				&& !cardData.fieldFlags.containsKey(card.bankCode + card.cardType);
	}

	public static boolean hasUsableCard(CardData cardData, List cards) {
		for (int i = 0; i < cards.size(); i++) {
			BankCard card = (BankCard) cards.get(i);
			if (!isUnavailable(card) && !isExcluded(cardData, card))
				return true;
		}
		return false;
	}
}
