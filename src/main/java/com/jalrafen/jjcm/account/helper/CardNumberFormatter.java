package com.jalrafen.jjcm.account.helper;

/**
 * Masks a card number down to its last four digits, e.g. "6222020200112233" becomes
 * "**** **** **** 2233".
 */
public final class CardNumberFormatter {

    public static String format(String cardNumber) {
        if (cardNumber == null) {
            return "";
        }
        String digits = cardNumber.replace(" ", "");
        if (digits.length() <= 4) {
            return digits;
        }
        return "**** **** **** " + digits.substring(digits.length() - 4);
    }
}
