/*
 * Forwards every click it receives to LoginActivity_.onViewClicked, passing the clicked view
 * through unchanged.
 */
package com.jalrafen.jjcm.login;

import android.view.View;

final class RegisterClickListener implements View.OnClickListener {
    final LoginActivity_ activity;

    RegisterClickListener(LoginActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onViewClicked(view);
    }
}
