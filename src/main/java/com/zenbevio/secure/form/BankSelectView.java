/*
 * Stacks a header over a list for choosing a bank. The header is a RelativeLayout whose height
 * comes from the titleHeight dimension. It holds a centred single-line title and a 1px divider
 * along its bottom edge. Below the header, a ListView carries the ResourceIds.bankList id so a
 * caller can find it and give it an adapter. Colours come from named resources through
 * ResourceHelper.
 */
package com.zenbevio.secure.form;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenbevio.secure.res.ResourceHelper;

public final class BankSelectView extends LinearLayout {

    public BankSelectView(Context context) {
        super(context);

        setLayoutParams(new LayoutParams(-1, -2));
        // 1 is VERTICAL, so the header comes first and the list second, in the order they are
        // added.
        setOrientation(1);

        RelativeLayout r2 = new RelativeLayout(context);

        r2.setLayoutParams(new LayoutParams(-1, ResourceHelper.getDimension(context, DimenResources.titleHeight)));
        r2.setBackgroundColor(ResourceHelper.getColor(context, "ll_bankselect_title_bg"));
        r2.setGravity(16);

        TextView t3 = new TextView(context);

        RelativeLayout.LayoutParams l4 = new RelativeLayout.LayoutParams(-1, -1);

        l4.setMargins(ResourceHelper.dpToPx(context, 10.0f), 0, ResourceHelper.dpToPx(context, 10.0f), 0);
        t3.setLayoutParams(l4);
        // 17 is Gravity.CENTER; with MATCH_PARENT on both axes and 10dp side margins, the title is
        // centred in the header.
        t3.setGravity(17);
        t3.setSingleLine();
        t3.setTextColor(ResourceHelper.getColor(context, "ll_dialog_title_text_color"));
        // COMPLEX_UNIT_PX makes the value a pixel size, so titleTextSize is passed through dpToPx
        // first.
        t3.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper.dpToPx(context, DimenResources.titleTextSize));
        t3.setText(Strings.bankSelectTitle);
        t3.setId(ResourceIds.bankSelectTitle);

        r2.addView(t3);

        View v5 = new View(context);

        // Full width and 1px tall; rule 12 (ALIGN_PARENT_BOTTOM) places the line on the header's
        // lower edge, on top of the bottom of the title.
        RelativeLayout.LayoutParams l6 = new RelativeLayout.LayoutParams(-1, 1);

        l6.addRule(12);
        v5.setLayoutParams(l6);
        v5.setBackgroundColor(ResourceHelper.getColor(context, "ll_bankselect_title_divider"));

        r2.addView(v5);
        addView(r2);

        ListView l7 = new ListView(context);

        l7.setLayoutParams(new AbsListView.LayoutParams(-1, -2));
        // A cache colour hint of 0 is transparent. Choice mode 0 is CHOICE_MODE_NONE, so tapping a
        // row leaves no item checked.
        l7.setCacheColorHint(0);
        l7.setChoiceMode(0);
        // Rows are split by 1px light grey lines, and the fading edge is turned off by its zero
        // length.
        l7.setDivider(new ColorDrawable(Color.parseColor("#d7d7d7")));
        l7.setDividerHeight(1);
        l7.setFadingEdgeLength(0);
        l7.setId(ResourceIds.bankList);

        addView(l7);
    }
}
