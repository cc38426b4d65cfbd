/*
 * Click handler for the credit-time help dialog's button. It dismisses whatever dialog the page
 * currently holds in helpDialog.
 */
package com.zenbevio.secure.bankcard;

import android.view.View;

final class CreditTimeHelpDismissListener implements android.view.View.OnClickListener {
	final CardPayPage page;

	@Override
	public final void onClick(View view) {
		com.zenbevio.secure.res.ResourceHelper.dismissDialog(page.helpDialog);
	}

	CreditTimeHelpDismissListener(CardPayPage page) {
		this.page = page;
	}
}
