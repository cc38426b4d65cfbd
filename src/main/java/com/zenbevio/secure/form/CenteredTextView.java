/*
 * Wraps one full-width text view in a FrameLayout. The text is centred and grey, with 16dp side
 * padding and a 12dp bottom margin. The text starts empty and is reached through
 * ResourceIds.centeredText.
 */
package com.zenbevio.secure.form;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenbevio.secure.res.ResourceHelper;

public final class CenteredTextView extends FrameLayout {

    public CenteredTextView(Context context) {
        super(context);

        setLayoutParams(new FrameLayout.LayoutParams(-1, -2));

        TextView t0 = new TextView(context);

        FrameLayout.LayoutParams l1 = new FrameLayout.LayoutParams(-1, -2);

        l1.setMargins(0, 0, 0, ResourceHelper.dpToPx(context, 12.0f));
        t0.setLayoutParams(l1);
        t0.setPadding(ResourceHelper.dpToPx(context, 16.0f), 0, ResourceHelper.dpToPx(context, 16.0f), 0);
        // 17 is Gravity.CENTER, which centres each line of text within the full width between the
        // paddings.
        t0.setGravity(17);
        t0.setTextColor(Color.parseColor("#666666"));
        t0.setTextSize(16.0f);
        t0.setId(ResourceIds.centeredText);
        addView(t0);
    }
}
