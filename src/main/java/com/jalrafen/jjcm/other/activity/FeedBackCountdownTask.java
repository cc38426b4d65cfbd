/*
 * TimerTask that calls initActionBar on the finish page once for each timer tick.
 */
package com.jalrafen.jjcm.other.activity;

import java.util.TimerTask;

final class FeedBackCountdownTask extends TimerTask {
    final FeedBackFinishActivity activity;

    FeedBackCountdownTask(FeedBackFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.initActionBar();
    }
}
