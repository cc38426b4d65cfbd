/*
 * Completes a successful registration as a login. It shows a toast, stores the returned
 * LoginResultBean and the logged-in flag, and passes the response to handleRestResult. It posts
 * BooleanHolder(true) on "update_login" and a LoginExitEvent on "update_login_exit", then opens
 * MainActivity_ and finishes the register screen.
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

final class RegisterSuccessCallback implements ResponseCallback {
    final RegisterActivity activity;
    final RestBean restBean;

    RegisterSuccessCallback(RegisterActivity activity, RestBean<LoginResultBean> restBean) {
        this.activity = activity;
        this.restBean = restBean;
    }

    @Override
    public final void onSuccess() {
        // Only a null RestBean skips this block; null data is still cast and passed to
        // saveLoginInfo.
        if (this.restBean != null) {
            this.activity.showToast("注册成功");
            //注册合并了登記,直接获取一些数据
            UserPreferences.saveLoginInfo((LoginResultBean) this.restBean.getData());
            UserPreferences.setHasLogin(true);
            this.activity.handleRestResult(this.restBean);
            EventBus.getDefault().post(new BooleanHolder(true), "update_login");
            EventBus.getDefault().post(new LoginExitEvent(), "update_login_exit");

            this.activity.startActivity(new Intent(this.activity, MainActivity_.class));
            this.activity.finish();
        }
    }

    @Override
    public final void onError() {
    }
}
