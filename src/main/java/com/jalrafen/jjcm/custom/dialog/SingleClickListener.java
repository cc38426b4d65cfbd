/*
 * Handles a tap on the single-button area: it calls onConfirm on the dialog's listener if one is
 * set, then always dismisses the dialog.
 */
package com.jalrafen.jjcm.custom.dialog;

import android.view.View;

final class SingleClickListener implements View.OnClickListener {

  final ConfirmDialog dialog;

  SingleClickListener(ConfirmDialog dialog) {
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
