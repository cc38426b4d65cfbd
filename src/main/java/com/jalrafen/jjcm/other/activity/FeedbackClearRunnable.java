package com.jalrafen.jjcm.other.activity;

/**
 * Defers superOnAddClicked for the given activity until the Runnable is run.
 */
final class FeedbackClearRunnable implements Runnable {
    final FeedBackActivity_ activity;

    FeedbackClearRunnable(FeedBackActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.superOnAddClicked();
    }
}
