package com.jalrafen.jjcm.usercenter.activities;

import android.view.View;

import com.jalrafen.jjcm.R;

/**
 * Leaves the chooser without a result, using the same slide-down exit as the back key.
 */
final class CancelOptionListener implements View.OnClickListener {

    final AvatarChooseActivity activity;

    CancelOptionListener(AvatarChooseActivity paramAvatarChooseActivity) {
        activity = paramAvatarChooseActivity;
    }

    @Override
    public final void onClick(View paramView) {
        activity.finish();
        activity.overridePendingTransition(0, R.anim.translate_down);
    }
}
