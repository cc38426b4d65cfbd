/*
 * Key listener for the update dialog that dismisses it when the back key is released, but only
 * while the dialog is cancelable.
 */
package com.jalrafen.jjcm.usercenter;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class DismissOnBackListener implements DialogInterface.OnKeyListener {
    final UpdateDialogFragment dialog;

    DismissOnBackListener(final UpdateDialogFragment updateDialogFragment) {
        dialog = updateDialogFragment;
    }

    @Override
    public final boolean onKey(final DialogInterface dialogInterface, final int code,
            final KeyEvent event) {
        // Checking ACTION_UP acts once per press instead of on both down and up; once confirm
        // makes the dialog non-cancelable, back no longer dismisses it.
        if (code == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && dialog.isCancelable()) {
            dialog.dismiss();
        }
        // Returning false leaves the key event unconsumed, so other handlers still receive it.
        return false;
    }
}
