package com.zenbevio.secure.res;

/**
 * Text being reformatted and the cursor position in it.
 */
public final class FormatResult {
	public String text;
	public int selection;

	public FormatResult(String text, int selection) {
		this.text = text;
		this.selection = selection;
	}
}
