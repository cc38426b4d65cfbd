package com.jalrafen.jjcm.usercenter.activities;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task with delay 0, whose id and serial key are passed to BackgroundExecutor. It runs
 * the base uploadInBackground on the stored path.
 */
final class GalleryCropTask extends BackgroundExecutor.Task {

    final GalleryAndCameraActivity_ activity;
    final String path;

    GalleryCropTask(GalleryAndCameraActivity_ galleryActivity, String id, String serial, String imagePath) {
        super(id, 0L, serial);
        activity = galleryActivity;
        path = imagePath;
    }

    @Override
    public final void execute() {
        try {
            activity.superUploadInBackground(path);
            return;
        }
        catch (Throwable throwable) {
            // Throwables go to the default uncaught handler so they are not lost on the worker
            // thread.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
