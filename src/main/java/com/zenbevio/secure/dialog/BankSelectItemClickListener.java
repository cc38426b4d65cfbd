/*
 * Handles a row tap in BankSelectDialog. A row with a card reports that card, and a row without
 * one asks to open the main pay screen. The dialog is dismissed in both cases.
 */
package com.zenbevio.secure.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.zenbevio.secure.model.BankCard;

final class BankSelectItemClickListener implements AdapterView.OnItemClickListener {
    final BankSelectDialog owner;

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
        // A null card here selects onOpenPayMain below.
        BankCard bank =  owner.adapter.getCard(i);
        if (owner.listener != null) {
            if (bank != null)
                owner.listener.onCardSelected(bank);
            else
                owner.listener.onOpenPayMain();
        }
        // Any exception from dismiss is caught and ignored, so the click handler does not throw.
        try {
            owner.dismiss();
        } catch (Exception ignored) {
        }
    }

    BankSelectItemClickListener(BankSelectDialog bankselectdialog) {
        owner = bankselectdialog;
    }
}
