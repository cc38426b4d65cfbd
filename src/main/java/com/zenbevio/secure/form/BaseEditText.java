package com.zenbevio.secure.form;

import android.content.Context;
import android.widget.EditText;

/**
 * The SDK's edit text base: a single line on the edit-text background colour.
 */
public class BaseEditText extends EditText {
    public BaseEditText(Context context) {
        super(context);
        setSingleLine();
    }
}
