package com.jalrafen.jjcm.account.helper;

import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.widget.EditText;

/**
 * Money input: apply allows decimal numbers with at most two decimals, applyLimit adds a cap of
 * MAX_LENGTH characters.
 */
public final class AmountInputFilter implements InputFilter {

    static final int MAX_LENGTH = 10;

    public static void apply(EditText editText) {
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        addFilter(editText, new AmountInputFilter());
    }

    public static void applyLimit(EditText editText) {
        addFilter(editText, new InputFilter.LengthFilter(MAX_LENGTH));
    }

    private static void addFilter(EditText editText, InputFilter filter) {
        InputFilter[] old = editText.getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = filter;
        editText.setFilters(filters);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        int dot = result.indexOf('.');
        // refuse the edit when it gives a second dot or a third decimal
        if (dot >= 0 && (result.indexOf('.', dot + 1) >= 0 || result.length() - dot - 1 > 2)) {
            return "";
        }
        return null;
    }
}
