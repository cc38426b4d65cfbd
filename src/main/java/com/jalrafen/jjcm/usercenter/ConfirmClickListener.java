package com.jalrafen.jjcm.usercenter;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {
	final UpdateDialogFragmentHelper dialog;

	ConfirmClickListener(final UpdateDialogFragmentHelper updateDialogFragmentHelper) {
		dialog = updateDialogFragmentHelper;
	}

	@Override
	public final void onClick(final View view) {
		dialog.onButtonClick(view);
	}
}
