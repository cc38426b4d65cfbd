/*
 * Click listener that first calls the activity's initActionBar and then finishes that same
 * activity.
 */
package com.jalrafen.jjcm.base;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {
    final BaseConfigureResponseActivity activity;

    ConfirmClickListener(BaseConfigureResponseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.initActionBar();
        activity.finish();
    }
}
