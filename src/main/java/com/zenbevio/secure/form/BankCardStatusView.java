/*
 * Builds a fixed 60dp list row with a bank name on the left, the card tail just after it, and a
 * red status label against the right edge. All the views are made in the constructor. Each text
 * view gets an id from ResourceIds, so code holding the row can look it up and change its text.
 */
package com.zenbevio.secure.form;

import android.content.Context;
import android.graphics.Color;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenbevio.secure.res.ResourceHelper;

public final class BankCardStatusView extends RelativeLayout {

    public BankCardStatusView(Context context) {
        super(context);

        // AbsListView.LayoutParams sizes the row as a list item: full width (-1) and 60dp tall.
        AbsListView.LayoutParams l0 = new AbsListView.LayoutParams(-1,
                ResourceHelper.dpToPx(context, 60.0f));

        setLayoutParams(l0);
        setBackgroundColor(Color.parseColor("#eff1f3"));
        // 16 is Gravity.CENTER_VERTICAL, which centres the children within the 60dp height.
        setGravity(16);

        TextView t1 = new TextView(context);

        RelativeLayout.LayoutParams l1 = new RelativeLayout.LayoutParams(-2, -2);

        l1.setMargins(ResourceHelper.dpToPx(context, 22.0f), 0, 0, 0);
        t1.setLayoutParams(l1);
        // Of the six colours passed, all but the last are grey #999999 and the last is #333333, so
        // the bank name changes shade only in the state tied to that last slot.
        t1.setTextColor(ResourceHelper.createColorStateList(Color.parseColor("#999999"), Color
                .parseColor("#999999"), Color.parseColor("#999999"), Color
                .parseColor("#999999"), Color.parseColor("#999999"), Color
                .parseColor("#333333")));

        t1.setTextSize(18.0f);
        // This is initial text; the id set just below lets a caller replace it.
        t1.setText("人民银行");
        t1.setId(ResourceIds.bankName);

        addView(t1);

        TextView t2 = new TextView(context);

        RelativeLayout.LayoutParams l2 = new RelativeLayout.LayoutParams(-2, -2);

        l2.setMargins(ResourceHelper.dpToPx(context, 10.0f), 0, 0, 0);
        // Rule 1 is RelativeLayout.RIGHT_OF, which places the tail after the bank name. It relies
        // on the name view already having its ResourceIds.bankName id.
        l2.addRule(1, ResourceIds.bankName);
        t2.setLayoutParams(l2);
        t2.setTextColor(Color.parseColor("#999999"));
        t2.setTextSize(16.0f);
        t2.setText("尾号1234");
        t2.setId(ResourceIds.cardTail);

        addView(t2);

        TextView t3 = new TextView(context);

        RelativeLayout.LayoutParams l3 = new RelativeLayout.LayoutParams(-2, -2);

        // Rule 11 is ALIGN_PARENT_RIGHT, so the status sits at the right edge with an 8dp gap
        // before it.
        l3.addRule(11);
        l3.setMargins(0, 0, ResourceHelper.dpToPx(context, 8.0f), 0);
        t3.setLayoutParams(l3);
        t3.setTextColor(Color.parseColor("#ff0000"));
        t3.setTextSize(16.0f);
        t3.setId(ResourceIds.bankStatus);
        t3.setText("维护中");

        addView(t3);
    }
}
