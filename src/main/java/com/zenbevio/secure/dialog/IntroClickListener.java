/*
 * When the verification dialog's close icon is tapped, starts BaseActivity from the owner's
 * context with the "activity_proxy" extra set to "PayIntro".
 */
package com.zenbevio.secure.dialog;

import android.content.Intent;
import android.view.View;

import com.zenbevio.secure.activity.BaseActivity;

final class IntroClickListener implements View.OnClickListener {
    final CardVerifier owner;

    IntroClickListener(CardVerifier owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        Intent i = new Intent(this.owner.context, BaseActivity.class);
        i.putExtra("activity_proxy", "PayIntro");
        this.owner.context.startActivity(i);
    }
}
