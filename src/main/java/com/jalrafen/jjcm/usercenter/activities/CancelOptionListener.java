/*
 * Closes AvatarChooseActivity with no result, then sets no enter animation and a slide-down exit,
 * the same as its onBackPressed.
 */
package com.jalrafen.jjcm.usercenter.activities;

import android.view.View;

import com.jalrafen.jjcm.R;

final class CancelOptionListener implements View.OnClickListener {

    final AvatarChooseActivity activity;

    CancelOptionListener(AvatarChooseActivity chooseActivity) {
        activity = chooseActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
        activity.overridePendingTransition(0, R.anim.translate_down);
    }
}
