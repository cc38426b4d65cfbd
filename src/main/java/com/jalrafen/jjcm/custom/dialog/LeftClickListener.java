/*
 * Handles a tap on the left button: it calls onConfirm on the dialog's listener if one is set,
 * then always dismisses the dialog.
 */
package com.jalrafen.jjcm.custom.dialog;

import android.view.View;

final class LeftClickListener implements View.OnClickListener {
  final ConfirmDialog dialog;

  LeftClickListener(ConfirmDialog dialog) {
    this.dialog = dialog;
  }

@Override
	public final void onClick(View v) {
	  if (dialog.listener != null) {
		dialog.listener.onConfirm();
	  }
	  dialog.dismiss();
	}
}
