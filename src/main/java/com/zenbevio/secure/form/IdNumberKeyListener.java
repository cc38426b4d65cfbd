/*
 * Limits an edit field to the digits and the letter X of an ID number; the owner layout passed in
 * is not kept.
 */
package com.zenbevio.secure.form;

import android.text.InputType;
import android.text.method.NumberKeyListener;
import android.widget.LinearLayout;

/**
 * Accepts the characters of an ID number: digits and x/X.
 */
final class IdNumberKeyListener extends NumberKeyListener {
    public IdNumberKeyListener(LinearLayout owner) {
    }

    @Override
    protected char[] getAcceptedChars() {
        // Any key outside this set is dropped as it is typed.
        return new char[] { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'x', 'X' };
    }

    @Override
    public int getInputType() {
        // Text class rather than number, so the soft keyboard still offers the letter X.
        return InputType.TYPE_CLASS_TEXT;
    }
}
