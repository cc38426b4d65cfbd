/*
 * Click handler that calls CommonUtils.redirectToLogin whatever view was clicked.
 */
package com.jalrafen.jjcm.usercenter;

import android.view.View;

import com.jalrafen.jjcm.utils.CommonUtils;

final class LogoutClickListener
        implements View.OnClickListener {
    final UsercenterFragment fragment;

    LogoutClickListener(UsercenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        CommonUtils.redirectToLogin();
    }
}
