/*
 * Passes a tapped bank row to the chooser callback and then dismisses the dialog. The row is read
 * from the static BankSelectorHolder.bankSelector rather than from the clicked AdapterView.
 */
package com.zenbevio.secure.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.zenbevio.secure.model.BankItem;

/**
 *
 *         银行列表对话框列表项单击监听器
 */
public final class BankItemClickListener implements AdapterView.OnItemClickListener {

	private final BankItemChooser selectionCallback;
	private final ActionDialog dialog;

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// BankSelectorHolder.bankSelector must be assigned before any tap, or this call throws.
		BankItem item = BankSelectorHolder.bankSelector
				.getItem(position);
		selectionCallback.onBankItemSelected(item);
		dialog.dismiss();
	}

	public BankItemClickListener(BankItemChooser selectionCallback,
			ActionDialog dialog) {
		this.selectionCallback = selectionCallback;
		this.dialog = dialog;
	}

}
