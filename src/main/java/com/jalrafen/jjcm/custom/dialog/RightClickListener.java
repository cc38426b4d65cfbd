/*
 * Handles a tap on the right button: it calls onCancel on the dialog's listener if one is set,
 * then always dismisses the dialog.
 */
package com.jalrafen.jjcm.custom.dialog;

import android.view.View;

final class RightClickListener implements View.OnClickListener {
  final ConfirmDialog dialog;

  RightClickListener(ConfirmDialog dialog) {
    this.dialog = dialog;
  }

@Override
	public final void onClick(View v) {
	  if (dialog.listener != null) {
		dialog.listener.onCancel();
	  }
	  dialog.dismiss();
	}
}
