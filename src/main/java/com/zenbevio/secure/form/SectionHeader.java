/*
 * Defines a list header: a TextView with AbsListView layout params (full width, 51dp high) and
 * 18sp dark text, vertically centred and indented 8dp on a light grey background, with the
 * LIST_ITEM_TEXT id.
 */
package com.zenbevio.secure.form;

import android.content.Context;
import android.graphics.Color;
import android.widget.AbsListView;
import android.widget.TextView;

import com.zenbevio.secure.res.ResourceHelper;

public final class SectionHeader extends TextView {
    public SectionHeader(Context context) {
        super(context);
        setLayoutParams(new AbsListView.LayoutParams(-1, ResourceHelper.dpToPx(context, 51.0F)));
        // The one-argument setTextSize reads 18 as sp, so the header follows the user's font
        // scale.
        setTextSize(18.0F);
        setBackgroundColor(Color.parseColor("#f0f0f0"));
        setGravity(16);
        setPadding(ResourceHelper.dpToPx(context, 8.0F), 0, 0, 0);
        setTextColor(Color.parseColor("#333333"));
        setId(ResourceIds.LIST_ITEM_TEXT);
    }
}
