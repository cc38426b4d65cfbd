/*
 * Background task that carries one feedback submission (title, body text and image list) to
 * FeedBackActivity_.superSubmitFeedback off the UI thread, with no start delay.
 */
package com.jalrafen.jjcm.other.activity;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;

final class FeedbackSubmitTask extends BackgroundExecutor.Task {
    final FeedBackActivity_ activity;
    final String content;
    /**
     * Raw List kept by reference, so any change the caller makes before the task runs is what gets
     * submitted.
     */
    final List images;
    final String title;

    FeedbackSubmitTask(FeedBackActivity_ activity, String id, String tag, String title, String content, List images) {
        super(id, 0, tag);
        this.activity = activity;
        this.title = title;
        this.content = content;
        this.images = images;
    }

    @Override
    public final void execute() {
        try {
            activity.superSubmitFeedback(title, content, images);
        } catch (Throwable exception) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
        }
    }
}
