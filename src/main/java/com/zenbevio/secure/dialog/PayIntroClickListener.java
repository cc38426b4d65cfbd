/*
 * Opens the PayIntro screen through BaseActivity using the flow's context. BindCardFlow attaches
 * it to its dialog's close icon.
 */
package com.zenbevio.secure.dialog;

import android.content.Intent;
import android.view.View;

import com.zenbevio.secure.activity.BaseActivity;

final class PayIntroClickListener implements View.OnClickListener {
    final BindCardFlow owner;

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(owner.context, BaseActivity.class);
        intent.putExtra("activity_proxy", "PayIntro");
        owner.context.startActivity(intent);
    }

    PayIntroClickListener(BindCardFlow bindcardflow) {
        owner = bindcardflow;
    }
}
