package com.jalrafen.jjcm.usercenter.activities;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task with delay 0 that runs the base compressAndUpload on the stored path.
 */
final class GalleryHandleTask extends BackgroundExecutor.Task {

    final GalleryAndCameraActivity_ activity;
    final String path;

    GalleryHandleTask(GalleryAndCameraActivity_ paramGalleryAndCameraActivity_, String paramString1, String paramString2, String paramString3) {
        super(paramString1, 0L, paramString2);
        activity = paramGalleryAndCameraActivity_;
        path = paramString3;
    }

    @Override
    public final void execute() {
        try {
            activity.superCompressAndUpload(path);
            return;
        }
        catch (Throwable localThrowable) {
            // Throwables go to the default uncaught handler so they are not lost on the worker
            // thread.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), localThrowable);
        }
    }
}
