/*
 * Opens WebViewActivity with the registration agreement page and a fixed title. The host part of
 * the built-in address is replaced by the jjcm.web.host system property when that property is set,
 * and otherwise left unchanged.
 */
package com.jalrafen.jjcm.login;

import android.content.Intent;
import android.view.View;

import com.jalrafen.jjcm.base.WebViewActivity;

final class RegisterProtocolClickListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterProtocolClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity, WebViewActivity.class).putExtra("url", "https://www.media-portal.example/app-mobile/open/toRegistrationProtrcol".replace("https://www.media-portal.example", System.getProperty("jjcm.web.host", "https://www.media-portal.example"))).putExtra("title", "用户注册协议"));
    }
}
