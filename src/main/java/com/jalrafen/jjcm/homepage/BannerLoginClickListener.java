/*
 * Sends the user to login when the header's login prompt is tapped; the fragment it holds is not
 * used by onClick.
 */
package com.jalrafen.jjcm.homepage;

import android.view.View;

import com.jalrafen.jjcm.utils.CommonUtils;

final class BannerLoginClickListener implements android.view.View.OnClickListener {
    final HomeFragment fragment;

    BannerLoginClickListener(HomeFragment fragment1) {
        fragment = fragment1;
    }

    @Override
    public final void onClick(View view) {
        CommonUtils.redirectToLogin();
    }

}
