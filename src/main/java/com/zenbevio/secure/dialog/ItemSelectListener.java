package com.zenbevio.secure.dialog;

/**
 * Receives the {key, label} row picked in a BankListDialog.
 */
public interface ItemSelectListener {
    void onItemSelected(String[] item);
}
