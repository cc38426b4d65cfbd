package com.jalrafen.jjcm.account.helper;

import android.widget.TextView;

/**
 * Shows a balance string; with withUnit set it is followed by "元".
 */
public final class BalanceFormatter {

    public static void format(TextView textView, String balance, boolean withUnit) {
        textView.setText(withUnit ? balance + "元" : balance);
    }
}
