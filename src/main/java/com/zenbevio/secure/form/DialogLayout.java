/*
 * Builds the SMS-code body in code: a hint text above a row holding the code field and the send
 * button. Padding on all four sides and the row's top margin share one value, MARGIN_HORIZONTAL
 * converted from dp. The hint's text and the button's behaviour are left to code that finds the
 * views by their ResourceIds.
 */
package com.zenbevio.secure.form;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbevio.secure.res.ResourceHelper;
import com.zenbevio.secure.widget.SmsCodeEditText;

/**
 * The body of the SMS-code dialogs: where the code was sent, the code field and the send button.
 */
public final class DialogLayout extends LinearLayout {
    public DialogLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int margin = ResourceHelper.dpToPx(context, DimenResources.MARGIN_HORIZONTAL);
        setPadding(margin, margin, margin, margin);

        TextView phoneHint = new TextView(context);
        phoneHint.setLayoutParams(new LayoutParams(-1, -2));
        phoneHint.setTextColor(Color.parseColor("#666666"));
        phoneHint.setTextSize(14.0F);
        phoneHint.setId(ResourceIds.PHONE_HINT_TEXT);
        addView(phoneHint);

        LinearLayout row = new LinearLayout(context);
        LayoutParams rowParams = new LayoutParams(-1, ResourceHelper.dpToPx(context, DimenResources.INPUT_HEIGHT));
        rowParams.topMargin = margin;
        row.setLayoutParams(rowParams);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        // The background drawable goes on the row, not on the field, so the field and the button
        // sit inside one shared frame.
        row.setBackgroundDrawable(ResourceHelper.getDrawable(context, 300102));
        addView(row);

        SmsCodeEditText codeInput = new SmsCodeEditText(context);
        LayoutParams inputParams = new LayoutParams(0, -1);
        // Width 0 with weight 1 lets the code field take whatever width the wrap-content send
        // button leaves.
        inputParams.weight = 1;
        codeInput.setLayoutParams(inputParams);
        // Clearing the field's own background stops it drawing a second frame inside the row's.
        codeInput.setBackgroundDrawable(null);
        codeInput.setHint(Strings.SMS_CODE_HINT);
        codeInput.setId(ResourceIds.SMS_CODE_INPUT);
        row.addView(codeInput);

        Button sendButton = new Button(context);
        sendButton.setLayoutParams(new LayoutParams(-2, -1));
        sendButton.setBackgroundDrawable(ResourceHelper.getDrawable(context, 300103));
        sendButton.setTextColor(ResourceHelper.getButtonTextColor(context));
        sendButton.setText(Strings.SMS_BUTTON_TEXT);
        sendButton.setId(ResourceIds.SEND_SMS_BUTTON);
        row.addView(sendButton);
    }
}
