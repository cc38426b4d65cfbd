package com.zenbevio.secure.res;

/**
 * The input checks of the card forms.
 */
public final class ValidUtils {
	/** 12 to 19 digits (spaces ignored) passing the Luhn check. */
	public static boolean isValidCardNumber(String cardNo) {
		if (cardNo == null) {
			return false;
		}
		String digits = cardNo.replace(" ", "");
		if (!digits.matches("\\d{12,19}")) {
			return false;
		}
		int sum = 0;
		boolean doubled = false;
		for (int i = digits.length() - 1; i >= 0; i--) {
			int d = digits.charAt(i) - '0';
			if (doubled) {
				d *= 2;
				if (d > 9)
					d -= 9;
			}
			sum += d;
			doubled = !doubled;
		}
		return sum % 10 == 0;
	}

	/** 2 to 20 Chinese characters or letters, with · or a space between parts. */
	public static boolean isValidName(String name) {
		return name != null && name.trim().matches("[\\u4e00-\\u9fa5A-Za-z][\\u4e00-\\u9fa5A-Za-z·• ]{0,18}[\\u4e00-\\u9fa5A-Za-z]");
	}

	/** A mainland mobile number: 11 digits starting with 1 (spaces ignored). */
	public static boolean isValidPhone(String phone) {
		return phone != null && phone.replace(" ", "").matches("1[3-9]\\d{9}");
	}

	public static boolean isValidIdNumber(String idNumber) {
		return IdCardUtils.isValid(idNumber);
	}
}
