/*
 * Click handler on the finish page that asks the CallDialogManager singleton to show its default
 * call dialog for this activity.
 */
package com.jalrafen.jjcm.other.activity;

import android.view.View;

import com.jalrafen.jjcm.call.CallDialogManager;

final class FeedBackFinishActionListener implements View.OnClickListener {
    final FeedBackFinishActivity_ activity;

    FeedBackFinishActionListener(FeedBackFinishActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CallDialogManager.getInstance().showDefaultCallDialog(activity);
    }
}
