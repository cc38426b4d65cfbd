/*
 * Runnable that keeps an ImageItem and passes it to superProcessImage on the FeedBackActivity_
 * when run.
 */
package com.jalrafen.jjcm.other.activity;

import com.jalrafen.jjcm.other.feedback.ImageItem;

final class FeedBackImageRunnable implements Runnable {
    final FeedBackActivity_ activity;
    final ImageItem imageItem;

    FeedBackImageRunnable(FeedBackActivity_ activity, ImageItem imageItem) {
        this.activity = activity;
        this.imageItem = imageItem;
    }

    @Override
    public final void run() {
        activity.superProcessImage(imageItem);
    }
}
