/*
 * Passes each click to UpdateDialogFragment_.onButtonClick; that one handler serves both confirm
 * and cancel and branches on the view id.
 */
package com.jalrafen.jjcm.usercenter;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {
	final UpdateDialogFragment_ dialog;

	ConfirmClickListener(final UpdateDialogFragment_ updateDialog) {
		dialog = updateDialog;
	}

	@Override
	public final void onClick(final View view) {
		dialog.onButtonClick(view);
	}
}
