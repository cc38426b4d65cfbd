/*
 * Builds the ID check page in code as a vertical stack: title bar, a description line, a
 * four-character input and a confirm button. The page's code reaches the description, input and
 * button only through their ids, to fill in the text, read the input and enable the button.
 */
package com.zenbevio.secure.res;

import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbevio.secure.form.ResourceIds;
import com.zenbevio.secure.form.Strings;
import com.zenbevio.secure.form.TitleBarView;

/**
 * The ID check page: title bar, which card it is about, the last ID characters and confirm.
 */
public final class IdCardInputLayout extends LinearLayout {
    public IdCardInputLayout(Context context) {
        super(context);
        setLayoutParams(new LayoutParams(-1, -1));
        setOrientation(VERTICAL);
        setBackgroundColor(ResourceHelper.getColor(context, "ll_bg_activity"));
        addView(new TitleBarView(context));
        // One 12dp value, in pixels, spaces the description, the input and the button.
        int margin = ResourceHelper.dpToPx(context, 12.0F);

        TextView description = new TextView(context);
        description.setTextColor(Color.parseColor("#666666"));
        description.setTextSize(14.0F);
        // There is no bottom padding, because the input's top margin supplies that gap.
        description.setPadding(margin, margin, margin, 0);
        description.setId(ResourceIds.idTailDescription);
        addView(description, new LayoutParams(-1, -2));

        EditText input = new EditText(context);
        input.setSingleLine();
        // Caps entry at four characters, matching the hint.
        input.setFilters(new InputFilter[] { new InputFilter.LengthFilter(4) });
        input.setBackgroundColor(Color.WHITE);
        input.setHint("身份证号后4位");
        input.setId(ResourceIds.idTailInput);
        LayoutParams inputParams = new LayoutParams(-1, ResourceHelper.dpToPx(context, 48.0F));
        inputParams.topMargin = margin;
        addView(input, inputParams);

        Button confirm = new Button(context);
        confirm.setBackgroundDrawable(ResourceHelper.getDrawable(context, 300103));
        confirm.setTextColor(ResourceHelper.getButtonTextColor(context));
        confirm.setText(Strings.CONFIRM);
        // Starts disabled, and must be enabled through its id before it can be pressed.
        confirm.setEnabled(false);
        confirm.setId(ResourceIds.confirmButton);
        LayoutParams buttonParams = new LayoutParams(-1, ResourceHelper.dpToPx(context, 44.0F));
        // Twice the margin above the button, 24dp, sets it apart from the input.
        buttonParams.setMargins(margin, margin * 2, margin, 0);
        addView(confirm, buttonParams);
    }
}
