/*
 * Background task that hands one title and ImageItem to FeedBackActivity_.superCompressAndUpload
 * on an executor thread, and sends any failure to the default uncaught-exception handler.
 */
package com.jalrafen.jjcm.other.activity;

import com.jalrafen.jjcm.other.feedback.ImageItem;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs superCompressAndUpload off the UI thread; the zero passed to super means no start delay.
 */
final class FeedbackCallbackTask extends BackgroundExecutor.Task {
    final FeedBackActivity_ activity;
    final ImageItem callback;
    final String title;

    FeedbackCallbackTask(FeedBackActivity_ activity, String id, String tag, String title, ImageItem callback) {
        // The id and tag are passed unchanged to the base Task.
        super(id, 0, tag);
        this.activity = activity;
        this.title = title;
        this.callback = callback;
    }

    @Override
    public final void execute() {
        try {
            activity.superCompressAndUpload(title, callback);
        } catch (Throwable exception) {
            // Catching Throwable sends every failure, Errors included, to the process-wide handler
            // together with the executor thread that hit it.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
        }
    }
}
