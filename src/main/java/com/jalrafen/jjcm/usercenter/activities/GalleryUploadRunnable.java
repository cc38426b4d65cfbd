package com.jalrafen.jjcm.usercenter.activities;

import com.jalrafen.jjcm.rest.RestBean;

/**
 * When run, forwards the stored result bean to the base onUploadSuccess of the given activity.
 */
final class GalleryUploadRunnable implements Runnable {

    final GalleryAndCameraActivity_ activity;
    final RestBean bean;

    GalleryUploadRunnable(GalleryAndCameraActivity_ galleryActivity, RestBean restBean) {
        activity = galleryActivity;
        bean = restBean;
    }

    @Override
    public final void run() {
        activity.superOnUploadSuccess(bean);
    }
}
