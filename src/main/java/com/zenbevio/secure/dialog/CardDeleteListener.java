package com.zenbevio.secure.dialog;

import com.zenbevio.secure.model.BankCard;

/**
 * Told which saved card the user picked, or that the user left the saved cards for a new card
 * (the "new card" row).
 */
public interface CardDeleteListener {
    void onCardSelected(BankCard card);

    void onOpenPayMain();
}
