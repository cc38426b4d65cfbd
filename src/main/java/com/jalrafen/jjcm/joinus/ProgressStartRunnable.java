/*
 * Posted from OrderFormSecondActivity.onCreate; when run, it makes the progress icon visible and
 * starts the repeating spin animation shown while coupons load.
 */
package com.jalrafen.jjcm.joinus;

import android.view.View;

final class ProgressStartRunnable implements Runnable {
    private final OrderFormSecondActivity activity;

    ProgressStartRunnable(OrderFormSecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.progressView.setVisibility(View.VISIBLE);
        activity.progressView.startAnimation(activity.spinAnimation);
    }
}
