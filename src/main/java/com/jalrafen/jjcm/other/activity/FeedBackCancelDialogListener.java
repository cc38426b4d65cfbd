/*
 * Negative button of the confirm dialog: dismisses it, leaving the form and stored values in place
 * for another try.
 */
package com.jalrafen.jjcm.other.activity;

import android.content.DialogInterface;

final class FeedBackCancelDialogListener implements android.content.DialogInterface.OnClickListener {
    final FeedBackActivity activity;

    FeedBackCancelDialogListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        activity.dismissConfirmDialog();
    }
}
