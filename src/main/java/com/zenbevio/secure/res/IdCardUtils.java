/*
 * Validates an ID number in three gates, each returning false at the first failure: the character
 * shape, then a birth date that fits its month, then the weighted check character.
 */
package com.zenbevio.secure.res;

/**
 * Checks an 18-character resident ID number: 17 digits, a valid birth date and the ISO 7064
 * mod 11-2 check character (0-9 or X).
 */
public final class IdCardUtils {
	private static final int[] WEIGHTS = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
	private static final char[] CHECKS = { '1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2' };

	public static boolean isValid(String idNumber) {
		if (idNumber == null || !idNumber.matches("\\d{17}[0-9xX]")) {
			return false;
		}
		// Characters 7 to 14 hold the birth date as yyyyMMdd, so an ID with 19900229 there gives
		// year 1990, month 2 and day 29.
		int year = Integer.parseInt(idNumber.substring(6, 10));
		int month = Integer.parseInt(idNumber.substring(10, 12));
		int day = Integer.parseInt(idNumber.substring(12, 14));
		// February gets 29 days only in Gregorian leap years, so 1990-02-29 fails and 2000-02-29
		// passes. Month 13 falls through to 31 here but fails the range check below.
		int maxDay = month == 2 ? (((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) ? 29 : 28)
				: (month == 4 || month == 6 || month == 9 || month == 11) ? 30 : 31;
		if (year < 1900 || month < 1 || month > 12 || day < 1 || day > maxDay) {
			return false;
		}
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (idNumber.charAt(i) - '0') * WEIGHTS[i];
		}
		// The weighted sum mod 11 indexes CHECKS. A lower-case x is accepted because the last
		// character is upper-cased first.
		return Character.toUpperCase(idNumber.charAt(17)) == CHECKS[sum % 11];
	}
}
