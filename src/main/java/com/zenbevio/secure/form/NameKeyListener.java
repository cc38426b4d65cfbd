/*
 * Key listener for the name field, with no auto-capitalisation and no auto-text; it keeps a
 * reference to the form that owns it.
 */
package com.zenbevio.secure.form;

import android.text.method.TextKeyListener;

final class NameKeyListener extends TextKeyListener {
    public NameKeyListener(InputFormView inputformview) {
        super(TextKeyListener.Capitalize.NONE, false);
        owner = inputformview;
    }

    private final InputFormView owner;
}
