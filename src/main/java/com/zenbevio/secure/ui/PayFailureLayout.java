/*
 * Builds the failure page in code as a full-screen vertical column, top to bottom. The title and
 * tip texts are left empty and no click actions are set. The screen that uses it finds these views
 * by their ResourceIds ids to fill the message and wire the buttons and the contact line.
 */
package com.zenbevio.secure.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbevio.secure.form.ResourceIds;
import com.zenbevio.secure.form.TitleBarView;
import com.zenbevio.secure.res.ResourceHelper;

/**
 * The failure page: title bar, the failure icon and message, a tip, "pay again" and "back to the
 * merchant" buttons and the service phone line.
 */
public final class PayFailureLayout extends LinearLayout {
    public PayFailureLayout(Context context) {
        super(context);
        // Fills its parent; -1 is MATCH_PARENT.
        setLayoutParams(new LayoutParams(-1, -1));
        setOrientation(VERTICAL);
        // A missing ll_bg_activity colour falls back to black through ResourceHelper.getColor.
        setBackgroundColor(ResourceHelper.getColor(context, "ll_bg_activity"));
        addView(new TitleBarView(context));
        // One 12dp unit, converted to pixels at the screen density, sets every gap below. That
        // gives 24dp above the icon and above the first button, and 12dp elsewhere.
        int margin = ResourceHelper.dpToPx(context, 12.0F);

        ImageView icon = new ImageView(context);
        // getDrawable returns null when the name is not in res, which leaves the image empty
        // instead of failing.
        icon.setImageDrawable(ResourceHelper.getDrawable(context, "ll_fail_process"));
        LayoutParams iconParams = new LayoutParams(-2, -2);
        iconParams.gravity = Gravity.CENTER_HORIZONTAL;
        iconParams.topMargin = margin * 2;
        addView(icon, iconParams);

        TextView title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(Color.parseColor("#333333"));
        title.setTextSize(18.0F);
        title.setId(ResourceIds.failTitleText);
        LayoutParams titleParams = new LayoutParams(-1, -2);
        titleParams.topMargin = margin;
        addView(title, titleParams);

        TextView tip = new TextView(context);
        tip.setGravity(Gravity.CENTER);
        tip.setTextColor(Color.parseColor("#999999"));
        tip.setTextSize(14.0F);
        tip.setId(ResourceIds.failTipText);
        addView(tip, new LayoutParams(-1, -2));

        Button back = new Button(context);
        // Drawable code 300103 resolves to the resource ll_300103, and both buttons share it. If
        // that resource is absent, null is passed and the button shows no background.
        back.setBackgroundDrawable(ResourceHelper.getDrawable(context, 300103));
        // White text in every state except disabled, which turns light grey.
        back.setTextColor(ResourceHelper.getButtonTextColor(context));
        back.setText("重新支付");
        // The pay-again button gets the failBackButton id, so its action is whatever the page
        // attaches to that id.
        back.setId(ResourceIds.failBackButton);
        LayoutParams backParams = new LayoutParams(-1, ResourceHelper.dpToPx(context, 44.0F));
        backParams.setMargins(margin, margin * 2, margin, 0);
        addView(back, backParams);

        Button result = new Button(context);
        result.setBackgroundDrawable(ResourceHelper.getDrawable(context, 300103));
        result.setTextColor(ResourceHelper.getButtonTextColor(context));
        result.setText("返回商户");
        result.setId(ResourceIds.failResultButton);
        LayoutParams resultParams = new LayoutParams(-1, ResourceHelper.dpToPx(context, 44.0F));
        resultParams.setMargins(margin, margin, margin, 0);
        addView(result, resultParams);

        TextView call = new TextView(context);
        call.setGravity(Gravity.CENTER);
        call.setTextColor(ResourceHelper.getColor(context, "ll_stand_blue_color"));
        call.setTextSize(14.0F);
        call.setText("联系客服");
        call.setId(ResourceIds.failCallView);
        // The contact line is a 44dp full-width touch row in ll_stand_blue_color. Its tap is wired
        // elsewhere through failCallView.
        LayoutParams callParams = new LayoutParams(-1, ResourceHelper.dpToPx(context, 44.0F));
        callParams.topMargin = margin;
        addView(call, callParams);
    }
}
