package com.jalrafen.jjcm.other.activity;

/**
 * The position is fixed at construction, so superOnItemLongClick gets that value even if the list
 * changed meanwhile.
 */
final class FeedbackPositionRunnable implements Runnable {
    final FeedBackActivity_ activity;
    final int position;

    FeedbackPositionRunnable(FeedBackActivity_ activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void run() {
        activity.superOnItemLongClick(position);
    }
}
