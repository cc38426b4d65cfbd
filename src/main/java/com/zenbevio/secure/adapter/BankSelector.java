/*
 * Lists BankItem rows, each showing the bank name followed by a credit label for cardType "1" or a
 * debit label for any other type. Callers set the public selectedItem to mark one row. A row
 * counts as selected when both its bankCode and its cardType equal those of selectedItem, and it
 * is drawn in ll_stand_blue_color. showBankList does exactly what setItems does.
 */
package com.zenbevio.secure.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenbevio.secure.form.Strings;
import com.zenbevio.secure.model.BankItem;
import com.zenbevio.secure.res.ResourceHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The banks of the bank picker; the selected one is shown in the highlight colour.
 */
public final class BankSelector extends BaseAdapter {
    final Context context;
    public BankItem selectedItem;
    private List items = new ArrayList();

    public BankSelector(Context context) {
        this.context = context;
    }

    public final void setItems(List list) {
        // A null list becomes an empty one, so getCount and getItem never see null. The list
        // itself is kept, not copied, and the refresh redraws the rows.
        items = list == null ? new ArrayList() : list;
        notifyDataSetChanged();
    }

    public final void showBankList(List list) {
        setItems(list);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public BankItem getItem(int position) {
        return (BankItem) items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        row.setLayoutParams(new AbsListView.LayoutParams(-1, ResourceHelper.dpToPx(context, 44.0F)));
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(ResourceHelper.dpToPx(context, 12.0F), 0, 0, 0);
        BankItem item = getItem(position);
        row.setText(item.bankName + "  " + ("1".equals(item.cardType) ? Strings.CREDIT_CARD_LABEL : Strings.DEBIT_CARD_LABEL));
        // Both fields must match. With a selected item of bank code "B1" and cardType "0", the row
        // "B1"/"1" stays dark grey: the same bank as credit and as debit are separate choices.
        boolean selected = selectedItem != null && item.bankCode.equals(selectedItem.bankCode)
                && item.cardType.equals(selectedItem.cardType);
        // Assigning selectedItem does not refresh the list itself, so the highlight moves only
        // after the next notifyDataSetChanged or redraw.
        row.setTextColor(selected ? ResourceHelper.getColor(context, "ll_stand_blue_color") : Color.parseColor("#333333"));
        return row;
    }
}
