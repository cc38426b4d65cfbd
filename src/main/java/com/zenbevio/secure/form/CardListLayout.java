/*
 * Builds the saved-card screen: a full-screen vertical layout on the activity background colour,
 * with a TitleBarView on top and a full-size ListView under it that other code finds by the
 * cardList id.
 */
package com.zenbevio.secure.form;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zenbevio.secure.res.ResourceHelper;

/**
 * Title bar over the list of saved cards (cardList).
 */
public final class CardListLayout extends LinearLayout {
    public CardListLayout(Context context) {
        super(context);
        setLayoutParams(new LayoutParams(-1, -1));
        setOrientation(VERTICAL);
        setBackgroundColor(ResourceHelper.getColor(context, "ll_bg_activity"));
        addView(new TitleBarView(context));

        ListView list = new ListView(context);
        list.setLayoutParams(new LayoutParams(-1, -1));
        list.setId(ResourceIds.cardList);
        addView(list);
    }
}
