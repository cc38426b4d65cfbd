/*
 * Login response callback. On success it stores the captured bean's LoginResultBean through
 * UserPreferences and refreshes the fragment with true; on error it refreshes the fragment with
 * false.
 */
package com.jalrafen.jjcm.usercenter;

import com.jalrafen.jjcm.model.LoginResultBean;
import com.jalrafen.jjcm.rest.ResponseCallback;
import com.jalrafen.jjcm.rest.RestBean;
import com.jalrafen.jjcm.utils.UserPreferences;

final class LoginRestListener
        implements ResponseCallback {

    final UsercenterFragment fragment;
    final RestBean bean;

    LoginRestListener(UsercenterFragment fragment, RestBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override
    public final void onSuccess() {
        // With a null bean, success skips both the save and the refresh, so the fragment gets no
        // refreshUserInfo call at all.
        if (bean != null) {
            UserPreferences.saveLoginInfo((LoginResultBean) bean.getData());
            fragment.refreshUserInfo(true);
        }
    }

    @Override
    public final void onError() {
        fragment.refreshUserInfo(false);
    }
}
