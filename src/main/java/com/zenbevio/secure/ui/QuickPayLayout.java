/*
 * Builds, in code rather than from XML, the vertical body of the quick-pay dialog: an order text,
 * a 44 dp card row holding the card text, a 44 dp SMS row with a code field and send button, and
 * the phone text under it. Each view that other code needs carries an id from ResourceIds, so it
 * is found with findViewById rather than through fields. The SMS id names are the same ones
 * SmsVerifyLayout uses.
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
import com.zenbevio.secure.res.ResourceHelper;
import com.zenbevio.secure.widget.SmsCodeEditText;

/**
 * The body of the quick-pay dialog: the order line, the chosen card (tap to change), the SMS code
 * with its send button and where the code was sent.
 */
public final class QuickPayLayout extends LinearLayout {
    public QuickPayLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // 12 dp converted to pixels once, then used as the padding on all four sides and as the
        // card row's top margin.
        int margin = ResourceHelper.dpToPx(context, 12.0F);
        setPadding(margin, margin, margin, margin);

        TextView goodsInfo = new TextView(context);
        goodsInfo.setTextColor(Color.parseColor("#333333"));
        goodsInfo.setTextSize(15.0F);
        goodsInfo.setId(ResourceIds.goodsInfoText);
        // -1 and -2 are LayoutParams.MATCH_PARENT and WRAP_CONTENT, so the order text is full
        // width and only as tall as its text.
        addView(goodsInfo, new LayoutParams(-1, -2));

        LinearLayout cardSelect = new LinearLayout(context);
        cardSelect.setOrientation(HORIZONTAL);
        cardSelect.setGravity(Gravity.CENTER_VERTICAL);
        // The row gets its own id, apart from the text inside it, so the whole row can be looked
        // up and given a click handler as one unit.
        cardSelect.setId(ResourceIds.cardSelectView);
        LayoutParams rowParams = new LayoutParams(-1, ResourceHelper.dpToPx(context, 44.0F));
        rowParams.topMargin = margin;
        addView(cardSelect, rowParams);

        TextView cardInfo = new TextView(context);
        cardInfo.setTextColor(Color.parseColor("#333333"));
        cardInfo.setTextSize(15.0F);
        cardInfo.setId(ResourceIds.cardInfoText);
        cardSelect.addView(cardInfo, new LayoutParams(-1, -2));

        LinearLayout smsRow = new LinearLayout(context);
        smsRow.setOrientation(HORIZONTAL);
        smsRow.setGravity(Gravity.CENTER_VERTICAL);
        smsRow.setBackgroundDrawable(ResourceHelper.getDrawable(context, 300102));
        addView(smsRow, new LayoutParams(-1, ResourceHelper.dpToPx(context, 44.0F)));

        SmsCodeEditText codeInput = new SmsCodeEditText(context);
        // Clearing the field's own background lets the row's drawable be the one frame around both
        // the field and the button.
        codeInput.setBackgroundDrawable(null);
        codeInput.setHint(Strings.smsCodeHint);
        codeInput.setId(ResourceIds.smsCodeEdit);
        // A width of 0 with weight 1 gives the field all the width the wrap-content send button
        // leaves.
        LayoutParams inputParams = new LayoutParams(0, -1);
        inputParams.weight = 1;
        smsRow.addView(codeInput, inputParams);

        Button sendButton = new Button(context);
        sendButton.setBackgroundDrawable(ResourceHelper.getDrawable(context, 300103));
        sendButton.setTextColor(ResourceHelper.getButtonTextColor(context));
        sendButton.setText(Strings.smsButton);
        sendButton.setId(ResourceIds.smsSendButton);
        // The button is as wide as its text and takes the row's full height.
        smsRow.addView(sendButton, new LayoutParams(-2, -1));

        TextView phoneText = new TextView(context);
        phoneText.setTextColor(Color.parseColor("#999999"));
        phoneText.setTextSize(13.0F);
        phoneText.setId(ResourceIds.smsPhoneText);
        addView(phoneText, new LayoutParams(-1, -2));
    }
}
