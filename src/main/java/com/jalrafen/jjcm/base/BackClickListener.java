/*
 * Click listener that finishes the activity it holds; initActionBar attaches it to the action
 * bar's back area.
 */
package com.jalrafen.jjcm.base;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final BaseActionBarActivity activity;

    BackClickListener(BaseActionBarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
