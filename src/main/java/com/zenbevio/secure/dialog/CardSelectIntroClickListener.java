/*
 * Handles a click by starting BaseActivity from the presenter's activity, with the
 * "activity_proxy" extra set to "PayIntro".
 */
package com.zenbevio.secure.dialog;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.zenbevio.secure.activity.BaseActivity;

/**
 * Starts the PayIntro proxy screen; the presenter state is not touched.
 */
final class CardSelectIntroClickListener implements OnClickListener {
    final CardSelectPresenter owner;

    CardSelectIntroClickListener(CardSelectPresenter context) {
        this.owner = context;
    }

    @Override
    public final void onClick(View view) {
        Intent intentProxy = new Intent(this.owner.activity, BaseActivity.class);
        intentProxy.putExtra("activity_proxy", "PayIntro");
        // The activity comes from the presenter at click time, so owner.activity must be set
        // before any click arrives.
        this.owner.activity.startActivity(intentProxy);
    }
}
