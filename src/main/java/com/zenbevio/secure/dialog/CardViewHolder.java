/*
 * Caches the card text and status text of one ListItemView so BankCardAdapter can refill a
 * recycled row without looking the views up again.
 */
package com.zenbevio.secure.dialog;

import android.view.View;
import android.widget.TextView;

import com.zenbevio.secure.form.ResourceIds;

final class CardViewHolder {
    TextView cardText;
    final BankCardAdapter adapter;
    TextView statusText;

    public CardViewHolder(BankCardAdapter adapter, View view) {
        this.adapter = adapter;
        this.cardText = (TextView) view.findViewById(ResourceIds.CARD_TEXT);
        this.statusText = (TextView) view
                .findViewById(ResourceIds.CARD_STATUS);
    }
}
