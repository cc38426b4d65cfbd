/*
 * Forwards each click it receives to the held LoginActivity_'s onViewClicked, passing the clicked
 * view unchanged.
 */
package com.jalrafen.jjcm.login;

import android.view.View;

final class AheadClickListener implements View.OnClickListener {
    final LoginActivity_ activity;

    AheadClickListener(LoginActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onViewClicked(view);
    }
}
