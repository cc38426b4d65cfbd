package com.zenbevio.secure.dialog;

import com.zenbevio.secure.model.BankItem;

/**
 * Receives the bank picked in the bank list.
 */
public interface BankItemChooser {
    void onBankItemSelected(BankItem item);
}
