/*
 * Handles a tap on a row of the payment list. It reads that row's string array from the static
 * BankListDialog.listAdapter, passes it to the selection handler and then dismisses the dialog.
 */
package com.zenbevio.secure.dialog;

import android.view.View;
import android.widget.AdapterView;

/**
 *
 *         支付列表项单击监听器
 */
final class BankCardItemClickListener implements AdapterView.OnItemClickListener {

    final BankListDialog owner;
    private final ItemSelectListener itemHandler;
    private final ActionDialog dialog;

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // The row comes from the static BankListDialog.listAdapter, not from the clicked
        // AdapterView. That adapter must be assigned and hold String[] rows, or this cast fails.
        String[] item = (String[]) BankListDialog.listAdapter.getItem(position);
        itemHandler.onItemSelected(item);
        dialog.dismiss();
    }

    BankCardItemClickListener(BankListDialog banklistdialog, ItemSelectListener itemHandler,
                              ActionDialog dialog) {
        owner = banklistdialog;
        this.itemHandler = itemHandler;
        this.dialog = dialog;
    }
}
