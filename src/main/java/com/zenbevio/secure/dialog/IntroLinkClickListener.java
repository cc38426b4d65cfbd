/*
 * Opens the intro screen from the CardPanel by starting BaseActivity with the "PayIntro" proxy
 * value, using the panel's context; the panel's own state is not touched.
 */
package com.zenbevio.secure.dialog;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.zenbevio.secure.activity.BaseActivity;

public final class IntroLinkClickListener implements OnClickListener {
    final CardPanel owner;

    public IntroLinkClickListener(CardPanel context) {
        this.owner = context;
    }

    @Override
    public final void onClick(View view) {
        Intent intentProxy = new Intent(this.owner.context, BaseActivity.class);
        intentProxy.putExtra("activity_proxy", "PayIntro");
        this.owner.context.startActivity(intentProxy);
    }
}
