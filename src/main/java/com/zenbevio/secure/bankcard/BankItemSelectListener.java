/*
 * Passes a bank item picked in the chooser to PayMainPage.applyBankItem with mode 2, unlike the
 * mode 1 used when a card-number lookup matches a bank.
 */
package com.zenbevio.secure.bankcard;

import com.zenbevio.secure.dialog.BankItemChooser;
import com.zenbevio.secure.model.BankItem;

final class BankItemSelectListener implements BankItemChooser {

  final PayMainPage owner;

  BankItemSelectListener(PayMainPage page) {
    owner = page;
  }

  @Override public final void onBankItemSelected(BankItem bankItem) {
    owner.applyBankItem(bankItem, 2);
  }
}
