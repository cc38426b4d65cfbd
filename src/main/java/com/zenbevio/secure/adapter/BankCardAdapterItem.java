package com.zenbevio.secure.adapter;

import com.zenbevio.secure.model.BankCard;

/**
 * One row of the saved-card list: a group header (card null) or a card.
 */
public final class BankCardAdapterItem {
    final String header;
    public final BankCard card;

    public BankCardAdapterItem(BankCardAdapter adapter, String header, BankCard card) {
        this.header = header;
        this.card = card;
    }
}
