package com.jalrafen.jjcm.account.helper;

import android.graphics.Paint;
import android.widget.TextView;

/**
 * Underlines a clickable text so it reads as a link.
 */
public final class TextWatcherHelper {

    public static void watch(TextView textView) {
        textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        textView.getPaint().setAntiAlias(true);
    }
}
