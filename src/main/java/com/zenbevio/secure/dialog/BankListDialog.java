/*
 * Shows the bank entries held in items inside an ActionDialog with no message and no buttons.
 * Selecting an entry is handled by a BankCardItemClickListener, which receives this object, the
 * caller's listener and the dialog.
 */
package com.zenbevio.secure.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.zenbevio.secure.adapter.BankListAdapter;
import com.zenbevio.secure.form.BankSelectView;
import com.zenbevio.secure.form.ResourceIds;

public final class BankListDialog {
    /**
     * Static, so each call to show replaces the one adapter shared by every instance.
     */
    static BankListAdapter listAdapter;
    public String[][] items;
    String[][] emptyItems = new String[0][];

    public final void show(Context context, ItemSelectListener listener) {
        BankSelectView bankView = new BankSelectView(context);

        ListView listView = (ListView) bankView.findViewById(ResourceIds.BANK_LIST);
        ActionDialog dialog = new ActionDialog(context);

        listAdapter = new BankListAdapter(context);
        listAdapter.items = this.items;
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new BankCardItemClickListener(this, listener, dialog));
        dialog.addContent(bankView);

        dialog.hideMessage();
        dialog.show();

    }
}
