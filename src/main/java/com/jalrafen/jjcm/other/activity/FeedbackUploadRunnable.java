package com.jalrafen.jjcm.other.activity;

import com.jalrafen.jjcm.other.feedback.ImageItem;

/**
 * Holds the token and item so superUpdateImagePath can run later from a posted Runnable.
 */
final class FeedbackUploadRunnable implements Runnable {
    final FeedBackActivity_ activity;
    final ImageItem callback;
    final String token;

    FeedbackUploadRunnable(FeedBackActivity_ activity, String token, ImageItem callback) {
        this.activity = activity;
        this.token = token;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Runs the superclass implementation, bypassing the UI-thread dispatch of the generated subclass
        activity.superUpdateImagePath(token, callback);
    }
}
