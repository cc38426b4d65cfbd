/*
 * Closes the stored MessageActivity when the bound view is clicked, so the back control pops the
 * message list.
 */
package com.jalrafen.jjcm.usercenter.activities;

import android.view.View;

final class BackClickListener implements View.OnClickListener {

    final MessageActivity activity;

    BackClickListener(final MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
