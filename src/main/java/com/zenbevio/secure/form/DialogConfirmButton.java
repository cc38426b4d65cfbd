/*
 * Confirm-style dialog button: the same weighted layout, gravity and text size as the cancel
 * button, but both colours come from named resources through ResourceHelper.
 */
package com.zenbevio.secure.form;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;

import com.zenbevio.secure.res.ResourceHelper;

public final class DialogConfirmButton extends Button {

    public DialogConfirmButton(Context context) {
        super(context);

        // Zero width plus weight 1 splits the row's width evenly among the weighted buttons.
        LinearLayout.LayoutParams l0 = new LinearLayout.LayoutParams(0, -1);

        l0.weight = 1.0f;
        setLayoutParams(l0);
        setBackgroundColor(ResourceHelper.getColor(context, "ll_dialog_btn_bg"));
        setGravity(17);
        setTextColor(ResourceHelper.getColor(context, "ll_dialog_btn_bright"));
        setTextSize(16.0f);
    }
}
