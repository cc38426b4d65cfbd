/*
 * Completes a successful login. It stores the returned LoginResultBean through UserPreferences,
 * marks the user as logged in and posts BooleanHolder(true) on the "update_login" EventBus tag. It
 * then opens MainActivity_ and finishes the login screen.
 */
package com.jalrafen.jjcm.login;

import android.content.Intent;

import com.jalrafen.jjcm.MainActivity_;
import com.jalrafen.jjcm.homepage.BooleanHolder;
import com.jalrafen.jjcm.model.LoginResultBean;
import com.jalrafen.jjcm.rest.ResponseCallback;
import com.jalrafen.jjcm.rest.RestBean;
import com.jalrafen.jjcm.utils.UserPreferences;

import org.simple.eventbus.EventBus;

final class LoginSuccessCallback implements ResponseCallback {
    final LoginActivity activity;
    final RestBean restBean;

    LoginSuccessCallback(LoginActivity activity, RestBean restBean) {
        this.activity = activity;
        this.restBean = restBean;
    }

    @Override
    public final void onSuccess() {
        LoginResultBean loginResultBean = (LoginResultBean) this.restBean.getData();
        // When the response carries no data, nothing is saved or broadcast, yet MainActivity_ is
        // still opened.
        if (loginResultBean != null) {
            UserPreferences.saveLoginInfo(loginResultBean);
            UserPreferences.setHasLogin(true);
            EventBus.getDefault().post(new BooleanHolder(true), "update_login");
        }
        this.activity.startActivity(new Intent(this.activity, MainActivity_.class));
        this.activity.finish();
    }

    @Override
    public final void onError() {
    }
}
