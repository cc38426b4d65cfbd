/*
 * Builds the dialog frame in code as a white vertical stack: a 48dp title row, a one-pixel
 * divider, an empty body container and a 48dp button bar. Only ids are assigned here; the text,
 * icon image, body content and buttons come from code that finds these views by their ResourceIds.
 * The close icon and the button bar start GONE, so a dialog that shows neither takes only the
 * title row, divider and body height.
 */
package com.zenbevio.secure.form;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenbevio.secure.res.ResourceHelper;

/**
 * The frame of an ActionDialog: a message row with a close icon, the body container and a button
 * bar (hidden until buttons are laid out).
 */
public final class DialogContentView extends LinearLayout {
    public DialogContentView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);

        RelativeLayout messageLayout = new RelativeLayout(context);
        messageLayout.setLayoutParams(new LayoutParams(-1, ResourceHelper.dpToPx(context, 48.0F)));
        messageLayout.setBackgroundColor(ResourceHelper.getColor(context, "ll_bankselect_title_bg"));
        messageLayout.setId(ResourceIds.MESSAGE_LAYOUT);
        addView(messageLayout);

        TextView messageText = new TextView(context);
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(-2, -2);
        // Centring in the RelativeLayout keeps the message in the middle of the row whether or not
        // the close icon is shown.
        textParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        messageText.setLayoutParams(textParams);
        // The 6dp padding spaces the text from a compound drawable, if one is set on it.
        messageText.setCompoundDrawablePadding(ResourceHelper.dpToPx(context, 6.0F));
        messageText.setTextColor(ResourceHelper.getColor(context, "ll_dialog_title_text_color"));
        messageText.setTextSize(17.0F);
        messageText.setId(ResourceIds.MESSAGE_TEXT);
        messageLayout.addView(messageText);

        ImageView closeIcon = new ImageView(context);
        // A 48dp square matching the row height gives the icon a full-height touch area at the
        // right edge; CENTER_INSIDE shrinks a larger image to fit without cropping and leaves a
        // smaller one at its own size.
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(
                ResourceHelper.dpToPx(context, 48.0F), ResourceHelper.dpToPx(context, 48.0F));
        iconParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        closeIcon.setLayoutParams(iconParams);
        closeIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        closeIcon.setVisibility(View.GONE);
        closeIcon.setId(ResourceIds.CLOSE_ICON);
        messageLayout.addView(closeIcon);

        View divider = new View(context);
        // Height 1 is in raw pixels, not dp, so the line stays one pixel thick on every density.
        divider.setLayoutParams(new LayoutParams(-1, 1));
        divider.setBackgroundColor(ResourceHelper.getColor(context, "ll_bankselect_title_divider"));
        addView(divider);

        FrameLayout bodyContainer = new FrameLayout(context);
        bodyContainer.setLayoutParams(new LayoutParams(-1, -2));
        bodyContainer.setId(ResourceIds.BODY_CONTAINER);
        addView(bodyContainer);

        LinearLayout buttonBar = new LinearLayout(context);
        buttonBar.setLayoutParams(new LayoutParams(-1, ResourceHelper.dpToPx(context, 48.0F)));
        buttonBar.setOrientation(HORIZONTAL);
        buttonBar.setGravity(Gravity.CENTER);
        buttonBar.setVisibility(View.GONE);
        buttonBar.setId(ResourceIds.BUTTON_BAR);
        addView(buttonBar);
    }
}
