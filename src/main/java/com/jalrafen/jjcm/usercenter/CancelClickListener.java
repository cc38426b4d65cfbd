/*
 * Forwards any click on its view to UpdateDialogFragment_.onButtonClick, which decides what to do
 * from the clicked view's id.
 */
package com.jalrafen.jjcm.usercenter;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
	final UpdateDialogFragment_ dialog;

	CancelClickListener(final UpdateDialogFragment_ updateDialog) {
		dialog = updateDialog;
	}

	@Override
	public final void onClick(final View view) {
		dialog.onButtonClick(view);
	}
}
