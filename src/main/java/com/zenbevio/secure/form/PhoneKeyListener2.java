package com.zenbevio.secure.form;

import android.text.InputType;
import android.text.method.NumberKeyListener;

/**
 * Accepts the characters of a formatted phone number: digits and spaces.
 */
final class PhoneKeyListener2 extends NumberKeyListener {
    private final BankCardFormView owner;

    public PhoneKeyListener2(BankCardFormView owner) {
        this.owner = owner;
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
