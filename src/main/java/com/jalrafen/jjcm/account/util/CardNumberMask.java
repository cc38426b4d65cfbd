package com.jalrafen.jjcm.account.util;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

/**
 * Colours the characters [start, end) of a TextView's text and, when clickable, makes them a link.
 * A tap goes to the static highlightClickListener, so the screen that set it last receives it.
 */
public final class CardNumberMask {

    public static HighlightClickListener highlightClickListener;

    public interface HighlightClickListener {
        void onHighlightClick();
    }

    public CardNumberMask(TextView textView, int start, int end, final String color, boolean clickable) {
        SpannableString text = new SpannableString(textView.getText());
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (clickable && highlightClickListener != null) {
                    highlightClickListener.onHighlightClick();
                }
            }

            @Override
            public void updateDrawState(TextPaint paint) {
                paint.setColor(Color.parseColor(color));
                paint.setUnderlineText(false);
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(text);
        if (clickable) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
