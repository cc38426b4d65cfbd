package com.zenbevio.secure.form;

import android.text.InputType;
import android.text.method.NumberKeyListener;
import android.widget.LinearLayout;

/**
 * Accepts the characters of a formatted phone number: digits and spaces.
 */
final class PhoneKeyListener extends NumberKeyListener {
    public PhoneKeyListener(LinearLayout owner) {
    }

    @Override
    protected char[] getAcceptedChars() {
        return new char[] { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', ' ' };
    }

    @Override
    public int getInputType() {
        return InputType.TYPE_CLASS_PHONE;
    }
}
