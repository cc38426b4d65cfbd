/*
 * Receives the avatar upload response. onSuccess saves the returned file URL as the user's avatar
 * and commits the preferences before AvatarChooseActivity.onUploadSuccess closes the screen.
 * onError does nothing, so the chooser stays open.
 */
package com.jalrafen.jjcm.usercenter.activities;

import com.jalrafen.jjcm.model.ImageUploadResponse;
import com.jalrafen.jjcm.rest.ResponseCallback;
import com.jalrafen.jjcm.rest.RestBean;
import com.jalrafen.jjcm.utils.UserPreferences;

final class AvatarUploadCallback
        implements ResponseCallback {

    final AvatarChooseActivity activity;
    final RestBean bean;

    AvatarUploadCallback(AvatarChooseActivity activity1, RestBean restbean) {
        activity = activity1;
        bean = restbean;
    }

    @Override
    public final void onError() {
    }

    @Override
    public final void onSuccess() {
        UserPreferences.setAvatar(((ImageUploadResponse) bean.getData()).getFileOrgUrl());
        UserPreferences.commit();
        activity.onUploadSuccess(bean);
    }
}
