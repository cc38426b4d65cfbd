/*
 * A static slot for the bank selector that the bank list listeners share. It stays null until some
 * code assigns it.
 */
package com.zenbevio.secure.dialog;

import com.zenbevio.secure.adapter.BankSelector;

public final class BankSelectorHolder {
    public static BankSelector bankSelector;
}
