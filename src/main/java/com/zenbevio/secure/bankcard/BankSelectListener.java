/*
 * Stores the bank type code of the chosen list row in the page and shows the row's label. Each row
 * is a code and label pair.
 */
package com.zenbevio.secure.bankcard;

final class BankSelectListener implements com.zenbevio.secure.dialog.ItemSelectListener {
    final CardPayPage page;

    @Override
    public final void onItemSelected(String[] selectedItem) {
        page.bankType = selectedItem[0];
        page.selectedBankText.setText(selectedItem[1]);
    }

    BankSelectListener(CardPayPage page) {
        this.page = page;
    }
}
