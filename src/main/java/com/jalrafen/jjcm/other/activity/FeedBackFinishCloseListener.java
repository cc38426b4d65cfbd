/*
 * Click handler that closes the finish page at once with finish().
 */
package com.jalrafen.jjcm.other.activity;

import android.view.View;

final class FeedBackFinishCloseListener implements View.OnClickListener {
    final FeedBackFinishActivity_ activity;

    FeedBackFinishCloseListener(FeedBackFinishActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
