/*
 * Builds one list row in code: a fixed-height vertical stack of two text views, which an adapter
 * finds by id and fills with the card text and its status.
 */
package com.zenbevio.secure.form;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbevio.secure.res.ResourceHelper;

/**
 * One row of the saved-card list: the card text and, below it, a status line.
 */
public final class ListItemView extends LinearLayout {
    public ListItemView(Context context) {
        super(context);
        // AbsListView params because the row is handed to a list; -1 fills the list's width, and
        // the height is 56dp converted to pixels for the device.
        setLayoutParams(new AbsListView.LayoutParams(-1, ResourceHelper.dpToPx(context, 56.0F)));
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(ResourceHelper.dpToPx(context, 12.0F), 0, ResourceHelper.dpToPx(context, 12.0F), 0);

        TextView cardText = new TextView(context);
        cardText.setTextColor(Color.parseColor("#333333"));
        cardText.setTextSize(16.0F);
        // The ids let the caller fill both lines without keeping references to the views.
        cardText.setId(ResourceIds.CARD_TEXT);
        addView(cardText);

        TextView statusText = new TextView(context);
        statusText.setTextColor(Color.parseColor("#fe5000"));
        statusText.setTextSize(12.0F);
        statusText.setId(ResourceIds.CARD_STATUS);
        addView(statusText);
    }
}
