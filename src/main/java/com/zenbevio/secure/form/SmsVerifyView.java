/*
 * Builds a full-screen vertical page. From the top it holds a title bar, a pattern view, a hint
 * line, a lock-pattern view and a second hint line. The two hints are centred grey 16sp text taken
 * from Strings. The four content views carry ResourceIds ids so code holding the page can find
 * them.
 */
package com.zenbevio.secure.form;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbevio.secure.res.ResourceHelper;
import com.zenbevio.secure.widget.LockPatternView;
import com.zenbevio.secure.widget.PatternView;

public final class SmsVerifyView extends LinearLayout {

    public SmsVerifyView(Context context) {
        super(context);

        // The page fills its parent and uses the activity background colour named ll_bg_activity.
        setLayoutParams(new LayoutParams(-1, -1));
        setOrientation(1);
        setBackgroundColor(ResourceHelper.getColor(context, "ll_bg_activity"));
        // The title bar is added first so it sits at the top; no id is set on it here.
        addView(new TitleBarView(context));

        PatternView p1 = new PatternView(context);

        LinearLayout.LayoutParams l2 = new LinearLayout.LayoutParams(-2, -2);

        // The pattern view wraps its content, has no layout gravity, and is given only an 8dp top
        // margin.
        l2.setMargins(0, ResourceHelper.dpToPx(context, 8.0f), 0, 0);
        p1.setLayoutParams(l2);
        p1.setId(ResourceIds.patternView);

        addView(p1);

        TextView t3 = new TextView(context);

        LinearLayout.LayoutParams l4 = new LinearLayout.LayoutParams(-2, -2);

        l4.setMargins(0, ResourceHelper.dpToPx(context, 6.0f), 0, 0);
        // CENTER_HORIZONTAL layout gravity centres this wrap-content hint within the full-width
        // vertical column.
        l4.gravity = Gravity.CENTER_HORIZONTAL;
        t3.setLayoutParams(l4);
        t3.setText(Strings.upperHint);
        t3.setTextColor(Color.parseColor("#999999"));
        t3.setTextSize(16.0f);
        t3.setId(ResourceIds.upperHint);

        addView(t3);

        LockPatternView l5 = new LockPatternView(context);

        // The lock-pattern view wraps its content, with no margin or gravity set here.
        l5.setLayoutParams(new LayoutParams(-2, -2));
        l5.setId(ResourceIds.lockPatternView);

        addView(l5);

        TextView t6 = new TextView(context);

        LinearLayout.LayoutParams l7 = new LinearLayout.LayoutParams(-2, -2);

        l7.gravity = Gravity.CENTER_HORIZONTAL;
        // The lower hint repeats the upper hint's centring and 6dp top margin.
        l7.setMargins(0, ResourceHelper.dpToPx(context, 6.0f), 0, 0);
        t6.setLayoutParams(l7);
        t6.setText(Strings.lowerHint);
        t6.setTextColor(Color.parseColor("#999999"));
        t6.setTextSize(16.0f);
        t6.setId(ResourceIds.lowerHint);

        addView(t6);
    }
}
