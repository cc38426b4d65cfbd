/*
 * Cancels its BankSelectDialog when clicked. It is attached to the dialog's root view.
 */
package com.zenbevio.secure.dialog;

import android.view.View;

final class BankSelectDismissListener implements View.OnClickListener {
    final BankSelectDialog owner;

    @Override
    public final void onClick(View view) {
        owner.cancel();
    }

    BankSelectDismissListener(BankSelectDialog bankselectdialog) {
        owner = bankselectdialog;
    }
}
