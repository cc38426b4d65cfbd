/*
 * Normalizes the letter x in the ID field and enables the confirm button only when it holds
 * exactly four non-space characters.
 */
package com.zenbevio.secure.bankcard;

import android.text.Editable;

import com.zenbevio.secure.res.ResourceHelper;
import com.zenbevio.secure.res.SimpleTextWatcher;

final class IdCardInputWatcher extends SimpleTextWatcher {

	final IdCardInputPage page;
	IdCardInputWatcher(IdCardInputPage idCardInputPage) {
		page = idCardInputPage;
	}

	/* (non-Javadoc)
	 * @see android.text.TextWatcher#afterTextChanged(android.text.Editable)
	 */
	@Override
	public final void afterTextChanged(Editable s) {
		super.afterTextChanged(s);
		String idNo = s.toString();
		// Under four characters any x or X is stripped, so a letter can only stand as the fourth
		// character, e.g. "1x" becomes "1".
		if (!ResourceHelper.isEmpty(idNo) && idNo.contains("x") &&  idNo.length() < 4) {
			page.idInput.setText(idNo.replaceAll("x", ""));
		}
		
		if (!ResourceHelper.isEmpty(idNo) && idNo.contains("X") &&  idNo.length() < 4) {
			page.idInput.setText(idNo.replaceAll("X", ""));
		}
		
		// At four characters an uppercase X is lowered, e.g. "123X" becomes "123x".
		if (!ResourceHelper.isEmpty(idNo) && idNo.contains("X") && idNo.length() == 4) {
			page.idInput.setText(idNo.replace("X", "x"));
		}
	
		if (!ResourceHelper.isEmpty(idNo) && idNo.replaceAll(" ", "").length() == 4) {
			page.confirmButton.setEnabled(true);
		} else {
			page.confirmButton.setEnabled(false);
		}
	}
}
