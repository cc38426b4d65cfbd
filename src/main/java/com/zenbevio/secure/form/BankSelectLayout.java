/*
 * Builds the bank picker in code as a white vertical stack: a 44dp title, a radio group of two
 * equal-width tabs, and a bank list fixed at 300dp. Each child gets an id from ResourceIds so
 * other code can find the title, the tab group, either tab and the list. Nothing here sets
 * listeners or fills the list.
 */
package com.zenbevio.secure.form;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zenbevio.secure.res.ResourceHelper;

/**
 * The bank picker: a header, a gateway/card toggle and the bank list.
 */
public final class BankSelectLayout extends LinearLayout {
    public BankSelectLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        // Clickable, so taps on empty space stay in the picker.
        setClickable(true);

        TextView header = new TextView(context);
        // Full width (-1 is MATCH_PARENT) and 44dp tall, converted to pixels for the screen
        // density.
        header.setLayoutParams(new LayoutParams(-1, ResourceHelper.dpToPx(context, 44.0F)));
        header.setGravity(android.view.Gravity.CENTER);
        header.setBackgroundColor(ResourceHelper.getColor(context, "ll_bankselect_title_bg"));
        header.setTextColor(ResourceHelper.getColor(context, "ll_dialog_title_text_color"));
        header.setTextSize(17.0F);
        header.setText(Strings.bankSelectTitle);
        header.setId(ResourceIds.HEADER);
        addView(header);

        RadioGroup group = new RadioGroup(context);
        group.setLayoutParams(new LayoutParams(-1, -2));
        group.setOrientation(HORIZONTAL);
        group.setId(ResourceIds.BANK_TYPE_GROUP);
        addView(group);

        RadioButton gate = new RadioButton(context);
        // Width 0 with weight 1 on both tabs splits the row evenly between them, whatever the
        // label lengths.
        RadioGroup.LayoutParams tabParams = new RadioGroup.LayoutParams(0, -2, 1.0F);
        gate.setLayoutParams(tabParams);
        gate.setText(Strings.DEBIT_CARD_LABEL);
        gate.setId(ResourceIds.FIRST_TAB);
        group.addView(gate);

        RadioButton card = new RadioButton(context);
        card.setLayoutParams(new RadioGroup.LayoutParams(0, -2, 1.0F));
        card.setText(Strings.CREDIT_CARD_LABEL);
        card.setId(ResourceIds.SECOND_TAB);
        // This constructor checks neither tab, so the group starts with no selection until other
        // code checks one.
        group.addView(card);

        ListView list = new ListView(context);
        // The list has a fixed 300dp height rather than wrap content, so the picker keeps its size
        // however many banks are loaded.
        list.setLayoutParams(new LayoutParams(-1, ResourceHelper.dpToPx(context, 300.0F)));
        list.setId(ResourceIds.BANK_LIST);
        addView(list);
    }
}
