/*
 * Supplies the rows of a BankSelectDialog's card list: one row per card in the host's banks list,
 * plus a trailing row with no card that shows the new-card text. Each card row shows the bank
 * name, a credit or debit label and the last four digits. Cards that are unsupported, or
 * restricted for the host's order, get a tip and are disabled. Row views are recycled through a
 * CardViewHolder kept in the view's tag.
 */
package com.zenbevio.secure.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenbevio.secure.form.ListItemView;
import com.zenbevio.secure.form.Strings;
import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.res.CardUtils;

import java.util.Locale;

final class BankCardAdapter extends BaseAdapter {
    final BankSelectDialog host;

    public BankCardAdapter(BankSelectDialog hostDialog) {
        this.host = hostDialog;
    }

    public final BankCard getCard(int position) {
        // Out-of-range positions, including the trailing extra row, and a null banks list all give
        // null, which the other methods treat as the new-card row.
        if ((this.host.banks != null) && (position >= 0) && (position < this.host.banks.size()))
            return (BankCard) this.host.banks.get(position);
        return null;
    }

    // one extra row after the cards, shown with no card behind it
    @Override
    public final int getCount() {
        // With two cards the count is 3: positions 0 and 1 are cards and position 2 is the extra
        // row. A null list gives no rows at all.
        return this.host.banks == null ? 0 : 1 + this.host.banks.size();
    }

    @Override
    public final Object getItem(int i) {
        return getCard(i);
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final boolean isEnabled(int position) {
        BankCard card = getCard(position);
        boolean result;
        // Only a real card can be disabled; the extra row is always enabled.
        if ((card != null) && ((CardUtils.isUnsupported(card))
                || (CardUtils.isRestricted(host.payOrder.orderInfo, card))))
            result = false;
        else
            result = true;
        return result;
    }

    @Override
    public final View getView(int i, View convertView, ViewGroup parent) {
        CardViewHolder cardViewHolder;
        BankCard card = getCard(i);
        if (convertView == null) {
            convertView = new ListItemView(this.host.context);
            cardViewHolder = new CardViewHolder(this, convertView);
            convertView.setTag(cardViewHolder);
        } else {
            cardViewHolder = (CardViewHolder) convertView.getTag();
        }
        if (card != null) {
            // The restricted check runs first, so a card that is both restricted and unsupported
            // shows the restricted tip.
            if (CardUtils.isRestricted(this.host.payOrder.orderInfo, card)) {
                cardViewHolder.statusText.setVisibility(View.VISIBLE);
                cardViewHolder.statusText.setText(Strings.CARD_RESTRICTED_TIP);
            } else if (CardUtils.isUnsupported(card)) {
                cardViewHolder.statusText.setVisibility(View.VISIBLE);
                cardViewHolder.statusText.setText(Strings.CARD_UNSUPPORTED_TIP);
            } else {
                cardViewHolder.statusText.setVisibility(View.GONE);
            }
            TextView textView = cardViewHolder.cardText;
            String s2 = Strings.DEBIT_CARD;
            String s;
            // Only cardType "1" is labelled credit; every other value is labelled debit.
            if (card.cardType.equals("1"))
                s = Strings.CREDIT_CARD;
            else
                s = s2;
            String s3 = card.cardNo;
            String s4;
            // A number such as "12345678" shows as "5678"; numbers shorter than four characters
            // are shown whole.
            if (s3.length() >= 4)
                s4 = s3.substring(-4 + s3.length());
            else
                s4 = s3;
            textView.setText(String.format(
                    Locale.getDefault(), Strings.CARD_ITEM_FORMAT,
                    new Object[]{card.bankName, s, s4}));
        } else {
            cardViewHolder.statusText.setVisibility(View.GONE);
            cardViewHolder.cardText.setText(Strings.NEW_CARD_TEXT);
        }
        // This greys out the text of rows that isEnabled rejects, including recycled views that
        // were enabled before.
        cardViewHolder.cardText.setEnabled(isEnabled(i));
        return convertView;
    }

}
