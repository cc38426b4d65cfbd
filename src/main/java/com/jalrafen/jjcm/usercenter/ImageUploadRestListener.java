/*
 * Upload response callback that passes the bean captured at construction to the fragment's
 * onAvatarUploaded on success. Errors are ignored here, so on failure the fragment gets no call
 * from this listener.
 */
package com.jalrafen.jjcm.usercenter;

import com.jalrafen.jjcm.rest.ResponseCallback;
import com.jalrafen.jjcm.rest.RestBean;

final class ImageUploadRestListener implements ResponseCallback {

    final UsercenterFragment fragment;
    final RestBean bean;

    ImageUploadRestListener(UsercenterFragment fragment, RestBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override
    public final void onSuccess() {
        fragment.onAvatarUploaded(bean);
    }

    @Override
    public final void onError() {
    }
}
