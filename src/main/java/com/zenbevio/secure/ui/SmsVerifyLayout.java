/*
 * Builds the full-screen SMS check page: a title bar, the phone text, a white 48 dp row with the
 * code field and send button, then a confirm button. The phone text, code field and send button
 * use the same ResourceIds as QuickPayLayout, so code that finds them by id works on either
 * layout. The confirm button starts disabled, and nothing in this class enables it.
 */
package com.zenbevio.secure.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbevio.secure.form.ResourceIds;
import com.zenbevio.secure.form.Strings;
import com.zenbevio.secure.form.TitleBarView;
import com.zenbevio.secure.res.ResourceHelper;
import com.zenbevio.secure.widget.SmsCodeEditText;

/**
 * The SMS check page: title bar, where the code was sent, the code with its send button, confirm.
 */
public final class SmsVerifyLayout extends LinearLayout {
    public SmsVerifyLayout(Context context) {
        super(context);
        // -1 by -1 is MATCH_PARENT both ways, so the page fills its parent.
        setLayoutParams(new LayoutParams(-1, -1));
        setOrientation(VERTICAL);
        setBackgroundColor(ResourceHelper.getColor(context, "ll_bg_activity"));
        addView(new TitleBarView(context));
        // 12 dp in pixels, used as the phone text's padding, the row's top margin and the confirm
        // button's side margins.
        int margin = ResourceHelper.dpToPx(context, 12.0F);

        TextView phoneText = new TextView(context);
        phoneText.setTextColor(Color.parseColor("#666666"));
        phoneText.setTextSize(14.0F);
        // No bottom padding, so the gap before the SMS row comes only from that row's top margin.
        phoneText.setPadding(margin, margin, margin, 0);
        phoneText.setId(ResourceIds.smsPhoneText);
        addView(phoneText, new LayoutParams(-1, -2));

        LinearLayout smsRow = new LinearLayout(context);
        smsRow.setOrientation(HORIZONTAL);
        smsRow.setGravity(Gravity.CENTER_VERTICAL);
        smsRow.setBackgroundColor(Color.WHITE);
        LayoutParams rowParams = new LayoutParams(-1, ResourceHelper.dpToPx(context, 48.0F));
        rowParams.topMargin = margin;
        addView(smsRow, rowParams);

        SmsCodeEditText codeInput = new SmsCodeEditText(context);
        // With its own background cleared, the field shows the row's white behind it.
        codeInput.setBackgroundDrawable(null);
        codeInput.setHint(Strings.smsCodeHint);
        codeInput.setId(ResourceIds.smsCodeEdit);
        // Width 0 with weight 1 gives the field whatever width the send button leaves.
        LayoutParams inputParams = new LayoutParams(0, -1);
        inputParams.weight = 1;
        smsRow.addView(codeInput, inputParams);

        Button sendButton = new Button(context);
        sendButton.setBackgroundDrawable(ResourceHelper.getDrawable(context, 300103));
        sendButton.setTextColor(ResourceHelper.getButtonTextColor(context));
        sendButton.setText(Strings.smsButton);
        sendButton.setId(ResourceIds.smsSendButton);
        smsRow.addView(sendButton, new LayoutParams(-2, -1));

        Button confirmButton = new Button(context);
        confirmButton.setBackgroundDrawable(ResourceHelper.getDrawable(context, 300103));
        confirmButton.setTextColor(ResourceHelper.getButtonTextColor(context));
        confirmButton.setText(Strings.CONFIRM);
        // Disabled when built, so confirming needs other code to enable it first.
        confirmButton.setEnabled(false);
        confirmButton.setId(ResourceIds.smsConfirmButton);
        LayoutParams buttonParams = new LayoutParams(-1, ResourceHelper.dpToPx(context, 44.0F));
        // The top margin is twice the side margin, so 12 dp on each side becomes 24 dp above the
        // button.
        buttonParams.setMargins(margin, margin * 2, margin, 0);
        addView(confirmButton, buttonParams);
    }
}
