/*
 * Positive button of the confirm dialog: submits the contact, content and selectedImages stored by
 * the last submit click, so images without a URL are left out.
 */
package com.jalrafen.jjcm.other.activity;

import android.content.DialogInterface;

final class FeedBackSubmitDialogListener implements android.content.DialogInterface.OnClickListener {
    final FeedBackActivity activity;

    FeedBackSubmitDialogListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        activity.submitFeedback(activity.contact, activity.content, activity.selectedImages);
    }
}
