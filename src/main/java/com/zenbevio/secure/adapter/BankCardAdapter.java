/*
 * Shows items, a public list that callers fill, as two kinds of rows. An entry with a null card
 * becomes a SectionHeader row showing its header text. Any other entry becomes a
 * BankCardStatusView row with the bank name, the card's last four digits and a credit or debit
 * label. A recycled view is reused only when it is already of the class that row needs; otherwise
 * a new one is built.
 */
package com.zenbevio.secure.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.form.BankCardStatusView;
import com.zenbevio.secure.form.ResourceIds;
import com.zenbevio.secure.form.SectionHeader;
import com.zenbevio.secure.form.Strings;
import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.PayData;

import java.util.ArrayList;
import java.util.List;

/**
 * The saved-card list: header rows (SectionHeader) and card rows (BankCardStatusView).
 */
public final class BankCardAdapter extends BaseAdapter {
    final BaseActivity activity;
    final PayData payData;
    /**
     * The adapter never reports changes to this list on its own, so callers must call
     * notifyDataSetChanged after editing it.
     */
    public final List<BankCardAdapterItem> items = new ArrayList<BankCardAdapterItem>();

    public BankCardAdapter(BaseActivity activity, PayData payData) {
        this.activity = activity;
        this.payData = payData;
    }

    public final BankCardAdapterItem getEntry(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getEntry(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // There are two pools for recycling: 0 for headers and 1 for cards. They must agree with
        // getItemViewType, or a ListView could hand a header view to a card row.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return getEntry(position).card == null ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BankCardAdapterItem item = getEntry(position);
        if (item.card == null) {
            SectionHeader header = convertView instanceof SectionHeader ? (SectionHeader) convertView
                    : new SectionHeader(activity);
            header.setText(item.header);
            return header;
        }
        View row = convertView instanceof BankCardStatusView ? convertView : new BankCardStatusView(activity);
        BankCard card = item.card;
        // A null number becomes empty so the tail logic can use length and substring.
        // "6222020012345678" shows as "尾号5678"; four digits or fewer show whole. The type label
        // reads credit only for cardType "1"; any other value, null included, reads debit.
        String cardNo = card.cardNo == null ? "" : card.cardNo;
        ((TextView) row.findViewById(ResourceIds.bankName)).setText(card.bankName);
        ((TextView) row.findViewById(ResourceIds.cardTail)).setText(
                "尾号" + (cardNo.length() > 4 ? cardNo.substring(cardNo.length() - 4) : cardNo));
        ((TextView) row.findViewById(ResourceIds.bankStatus)).setText(
                "1".equals(card.cardType) ? Strings.creditCard : Strings.debitCard);
        return row;
    }
}
