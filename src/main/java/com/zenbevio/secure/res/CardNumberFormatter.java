package com.zenbevio.secure.res;

/**
 * Regroups typed numbers with spaces and keeps the cursor after the same digit.
 */
public final class CardNumberFormatter {
	/** Card numbers in groups of four: "6222 0212 3456 7890". */
	public static void formatCardNumber(FormatResult result) {
		group(result, new int[] { 4, 4, 4, 4, 4 });
	}

	public static void formatBankCard(FormatResult result) {
		formatCardNumber(result);
	}

	public static void format(FormatResult result) {
		formatCardNumber(result);
	}

	/** Phone numbers as 3-4-4: "138 0013 8000", at most 13 characters. */
	public static void formatPhone(FormatResult result) {
		group(result, new int[] { 3, 4, 4 });
		if (result.text.length() > 13) {
			result.text = result.text.substring(0, 13);
			result.selection = Math.min(result.selection, 13);
		}
	}

	private static void group(FormatResult result, int[] sizes) {
		String text = result.text == null ? "" : result.text;
		int cursor = Math.max(0, Math.min(result.selection, text.length()));
		// digits before the cursor decide where the cursor lands in the new text
		int digitsBefore = text.substring(0, cursor).replace(" ", "").length();
		String digits = text.replace(" ", "");
		StringBuilder sb = new StringBuilder();
		int g = 0;
		int inGroup = 0;
		int newCursor = 0;
		for (int i = 0; i < digits.length(); i++) {
			int size = g < sizes.length ? sizes[g] : sizes[sizes.length - 1];
			if (inGroup == size) {
				sb.append(' ');
				g++;
				inGroup = 0;
			}
			sb.append(digits.charAt(i));
			inGroup++;
			if (i + 1 == digitsBefore) {
				newCursor = sb.length();
			}
		}
		result.text = sb.toString();
		result.selection = digitsBefore == 0 ? 0 : newCursor;
	}
}
