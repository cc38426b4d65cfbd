/*
 * Builds the loading dialog's content in code: a white, padded horizontal row with a spinner and,
 * after it, a text line that the caller fills through its id.
 */
package com.zenbevio.secure.form;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenbevio.secure.res.ResourceHelper;

/**
 * The body of the loading dialog: a spinner and one line of text, looked up by loadingText.
 */
public final class LoadingView extends LinearLayout {
    public LoadingView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // One 16dp value is converted once and used on all four sides.
        int padding = ResourceHelper.dpToPx(context, 16.0F);
        setPadding(padding, padding, padding, padding);
        setBackgroundColor(Color.WHITE);

        ProgressBar progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(ResourceHelper.dpToPx(context, 32.0F),
                ResourceHelper.dpToPx(context, 32.0F)));

        TextView textView = new TextView(context);
        // -2 wraps the text; the 12dp left margin keeps it clear of the 32dp spinner.
        LayoutParams params = new LayoutParams(-2, -2);
        params.leftMargin = ResourceHelper.dpToPx(context, 12.0F);
        textView.setLayoutParams(params);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setTextSize(16.0F);
        // Callers set the message by finding this id, since no reference to the view is kept.
        textView.setId(ResourceIds.loadingText);
        addView(textView);
    }
}
