/*
 * Lays out two identical spinner-style columns side by side in a 151dp-tall row. Each column has
 * an up arrow, a large value text and a down arrow. Weighted empty views at both ends share the
 * spare width to centre the pair, and a fixed 20dp view separates the two columns. The arrows and
 * value texts get left and right ids from ResourceIds, so code holding the view can find them by
 * id. The value texts start empty.
 */
package com.zenbevio.secure.form;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbevio.secure.res.ResourceHelper;

public final class PickerView extends FrameLayout {

    public PickerView(Context context) {
        super(context);

        setLayoutParams(new LayoutParams(-1, -2));

        LinearLayout l1 = new LinearLayout(context);

        // 151dp fits a 117dp column plus its 17dp top and bottom margins: 117 + 17 + 17 = 151.
        l1.setLayoutParams(new LayoutParams(-1, ResourceHelper.dpToPx(context, 151.0f)));
        l1.setOrientation(0);

        View v2 = new View(context);

        // Width 0, weight 1: this spacer and the matching one at the end split the leftover width
        // equally. That centres the 96 + 20 + 96 = 212dp group horizontally.
        LinearLayout.LayoutParams l3 = new LinearLayout.LayoutParams(0, -2);

        l3.weight = 1.0f;
        v2.setLayoutParams(l3);
        l1.addView(v2);

        LinearLayout l4 = new LinearLayout(context);

        LinearLayout.LayoutParams l5 = new LinearLayout.LayoutParams(ResourceHelper.dpToPx(context,
                96.0f), ResourceHelper.dpToPx(context, 117.0f));

        // Equal 17dp margins above and below centre the 117dp column vertically in the 151dp row.
        l5.setMargins(0, ResourceHelper.dpToPx(context, 17.0f), 0, ResourceHelper.dpToPx(context, 17.0f));
        l4.setLayoutParams(l5);
        // Both columns use the same background drawable, so they look alike.
        l4.setBackgroundDrawable(ResourceHelper.getDrawable(context, 300109));
        l4.setOrientation(1);

        ImageView i6 = new ImageView(context);

        // The arrows are 36dp tall. CENTER_INSIDE shrinks the drawable only when it is larger than
        // the view and otherwise just centres it.
        i6.setLayoutParams(new LinearLayout.LayoutParams(-1, ResourceHelper.dpToPx(context, 36.0f)));
        i6.setScaleType(android.widget.ImageView.ScaleType.CENTER_INSIDE);
        i6.setImageDrawable(ResourceHelper.getDrawable(context, 300110));
        i6.setId(ResourceIds.leftPickerUp);

        l4.addView(i6);

        TextView t8 = new TextView(context);

        // Height 0 with weight 1 gives the value text what is left of the 117dp column after both
        // arrows: 117 - 36 - 36 = 45dp.
        LinearLayout.LayoutParams l9 = new LinearLayout.LayoutParams(-1, 0);

        l9.weight = 1.0f;
        t8.setLayoutParams(l9);
        t8.setBackgroundDrawable(ResourceHelper.getDrawable(context, 300112));
        t8.setGravity(17);
        t8.setTextColor(Color.parseColor("#ff333333"));
        // The value is 28sp dark grey text, centred (17) within its 45dp slot.
        t8.setTextSize(28.0f);
        t8.setId(ResourceIds.leftPickerValue);

        l4.addView(t8);

        ImageView i10 = new ImageView(context);

        i10.setLayoutParams(new LinearLayout.LayoutParams(-1, ResourceHelper.dpToPx(context, 36.0f)));
        i10.setScaleType(android.widget.ImageView.ScaleType.CENTER_INSIDE);
        i10.setImageDrawable(ResourceHelper.getDrawable(context, 300111));
        i10.setId(ResourceIds.leftPickerDown);

        l4.addView(i10);
        l1.addView(l4);

        View v11 = new View(context);

        // A fixed 20dp gap between the two columns, with no weight, so it never stretches.
        v11.setLayoutParams(new LinearLayout.LayoutParams(ResourceHelper.dpToPx(context, 20.0f), -2));
        l1.addView(v11);

        LinearLayout l12 = new LinearLayout(context);

        // The right column repeats the left one exactly; only the ids of the arrows and value text
        // differ.
        LinearLayout.LayoutParams l13 = new LinearLayout.LayoutParams(ResourceHelper.dpToPx(context,
                96.0f), ResourceHelper.dpToPx(context, 117.0f));

        l13.setMargins(0, ResourceHelper.dpToPx(context, 17.0f), 0, ResourceHelper.dpToPx(context, 17.0f));
        l12.setLayoutParams(l13);
        l12.setBackgroundDrawable(ResourceHelper.getDrawable(context, 300109));
        l12.setOrientation(1);

        ImageView i14 = new ImageView(context);

        i14.setLayoutParams(new LinearLayout.LayoutParams(-1, ResourceHelper.dpToPx(context, 36.0f)));
        i14.setScaleType(android.widget.ImageView.ScaleType.CENTER_INSIDE);
        i14.setImageDrawable(ResourceHelper.getDrawable(context, 300110));
        i14.setId(ResourceIds.rightPickerUp);

        l12.addView(i14);

        TextView t16 = new TextView(context);

        LinearLayout.LayoutParams l17 = new LinearLayout.LayoutParams(-1, 0);

        l17.weight = 1.0f;
        t16.setLayoutParams(l17);
        t16.setBackgroundDrawable(ResourceHelper.getDrawable(context, 300112));
        t16.setGravity(17);
        t16.setTextColor(Color.parseColor("#ff333333"));
        t16.setTextSize(28.0f);
        t16.setId(ResourceIds.rightPickerValue);

        l12.addView(t16);

        ImageView i18 = new ImageView(context);

        i18.setLayoutParams(new LinearLayout.LayoutParams(-1, ResourceHelper.dpToPx(context, 36.0f)));
        i18.setScaleType(android.widget.ImageView.ScaleType.CENTER_INSIDE);
        i18.setImageDrawable(ResourceHelper.getDrawable(context, 300111));
        i18.setId(ResourceIds.rightPickerDown);

        l12.addView(i18);
        l1.addView(l12);

        View v19 = new View(context);

        LinearLayout.LayoutParams l20 = new LinearLayout.LayoutParams(0, -2);

        l20.weight = 1.0f;
        v19.setLayoutParams(l20);
        // The trailing spacer pairs with the leading one; without it, all the spare width would go
        // to the left and push the columns to the right edge.
        l1.addView(v19);

        addView(l1);
    }
}
