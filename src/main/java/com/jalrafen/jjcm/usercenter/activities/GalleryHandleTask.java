/*
 * Lets BackgroundExecutor run the base compressAndUpload of GalleryAndCameraActivity_ for one
 * path; tasks that share the serial passed to the superclass run one after another.
 */
package com.jalrafen.jjcm.usercenter.activities;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task with delay 0 that runs the base compressAndUpload on the stored path.
 */
final class GalleryHandleTask extends BackgroundExecutor.Task {

    final GalleryAndCameraActivity_ activity;
    final String path;

    GalleryHandleTask(GalleryAndCameraActivity_ galleryActivity, String id, String serial, String imagePath) {
        super(id, 0L, serial);
        activity = galleryActivity;
        path = imagePath;
    }

    @Override
    public final void execute() {
        try {
            activity.superCompressAndUpload(path);
            return;
        }
        catch (Throwable throwable) {
            // Any Throwable goes to the process-wide default uncaught exception handler instead of
            // being lost in the executor.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
