/*
 * Attached to the action bar's back container; a click finishes InviteActivity without setting a
 * result.
 */
package com.jalrafen.jjcm.usercenter.activities;

import android.view.View;

final class InviteCloseListener implements View.OnClickListener {

    final InviteActivity activity;

    InviteCloseListener(InviteActivity inviteActivity) {
        activity = inviteActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
