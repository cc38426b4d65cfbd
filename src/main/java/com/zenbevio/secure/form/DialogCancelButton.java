/*
 * A flat dialog button with a solid background colour and centred 16sp text, sized to share a
 * horizontal LinearLayout row with other buttons.
 */
package com.zenbevio.secure.form;

import android.content.Context;
import android.graphics.Color;
import android.widget.Button;
import android.widget.LinearLayout;

import com.zenbevio.secure.res.ResourceHelper;

public final class DialogCancelButton extends Button {

    public DialogCancelButton(Context context) {
        super(context);

        // Width 0 with weight 1 gives the button an equal share of the row with any other weighted
        // siblings; height fills the row.
        LinearLayout.LayoutParams l0 = new LinearLayout.LayoutParams(0, -1);

        l0.weight = 1.0f;
        setLayoutParams(l0);
        setBackgroundColor(Color.parseColor(ColorResources.cancelButtonBackground));
        setGravity(17);
        setTextColor(ResourceHelper.getColor(context, "ll_dialog_btn_gray"));
        setTextSize(16.0f);
    }
}
