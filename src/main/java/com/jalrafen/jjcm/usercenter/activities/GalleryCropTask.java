package com.jalrafen.jjcm.usercenter.activities;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task with delay 0, whose id and serial key are passed to BackgroundExecutor. It runs
 * the base uploadInBackground on the stored path.
 */
final class GalleryCropTask extends BackgroundExecutor.Task {

    final GalleryAndCameraActivity_ activity;
    final String path;

    GalleryCropTask(GalleryAndCameraActivity_ paramGalleryAndCameraActivity_, String paramString1, String paramString2, String paramString3) {
        super(paramString1, 0L, paramString2);
        activity = paramGalleryAndCameraActivity_;
        path = paramString3;
    }

    @Override
    public final void execute() {
        try {
            activity.superUploadInBackground(path);
            return;
        }
        catch (Throwable localThrowable) {
            // Throwables go to the default uncaught handler so they are not lost on the worker
            // thread.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), localThrowable);
        }
    }
}
