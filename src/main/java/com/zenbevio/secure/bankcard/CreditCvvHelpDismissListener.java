/*
 * Closes the help dialog the page currently holds in helpDialog when the credit CVV help dialog's
 * button is clicked.
 */
package com.zenbevio.secure.bankcard;

import android.view.View;

final class CreditCvvHelpDismissListener implements android.view.View.OnClickListener {
    final CardPayPage page;

    @Override
    public final void onClick(View view) {
        com.zenbevio.secure.res.ResourceHelper.dismissDialog(page.helpDialog);
    }

    CreditCvvHelpDismissListener(CardPayPage page) {
        this.page = page;
    }
}
