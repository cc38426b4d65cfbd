/*
 * Each entry of items is a two-element array, and only index 1, the label, is displayed. Callers
 * assign items directly; when it is null the list reports zero rows.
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

import com.zenbevio.secure.res.ResourceHelper;

/**
 * A list of {key, label} options; each row shows the label.
 */
public final class BankListAdapter extends BaseAdapter {
    final Context context;
    public String[][] items;

    public BankListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the whole two-element array, so callers can still read index 0.
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled TextView is restyled on every call, with a full-width 44dp row, 12dp left
        // padding and #333333 text, so no row keeps older styling.
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        row.setLayoutParams(new AbsListView.LayoutParams(-1, ResourceHelper.dpToPx(context, 44.0F)));
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(ResourceHelper.dpToPx(context, 12.0F), 0, 0, 0);
        row.setTextColor(Color.parseColor("#333333"));
        row.setText(items[position][1]);
        return row;
    }
}
