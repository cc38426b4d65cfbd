/*
 * Click handler that closes the feedback screen with finish(), sending nothing.
 */
package com.jalrafen.jjcm.other.activity;

import android.view.View;

final class FeedBackCloseListener implements View.OnClickListener {
    final FeedBackActivity_ activity;

    FeedBackCloseListener(FeedBackActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
