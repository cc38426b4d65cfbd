/*
 * Defines a single-line text input styled in code, with fixed text and hint colours, a text size
 * from DimenResources.TEXT_SIZE_INPUT, a drawable at its right end and a background colour from
 * the ll_edittext_bg resource.
 */
package com.zenbevio.secure.form;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.EditText;

import com.zenbevio.secure.res.ResourceHelper;

public class StyledEditText extends EditText {
    public StyledEditText(Context context) {
        super(context);
        setSingleLine();
        setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper.dpToPx(context, DimenResources.TEXT_SIZE_INPUT));
        setHintTextColor(Color.parseColor("#cccccc"));
        setTextColor(Color.parseColor("#333333"));
        // Zero left padding starts the text at the edge, and the 8dp right padding keeps the end
        // drawable off the border.
        setPadding(0, 0, ResourceHelper.dpToPx(context, 8.0F), 0);
        setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceHelper
                .getDrawableById(context, 300115), null);
        setBackgroundColor(ResourceHelper.getColor(context, "ll_edittext_bg"));
    }
}
