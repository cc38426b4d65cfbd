package com.jalrafen.jjcm.homepage;

/**
 * Calls the base showLoading when run.
 */
final class ProgressRefreshRunnable implements Runnable {
    final ProjectgressListActivity_ activity;

    ProgressRefreshRunnable(ProjectgressListActivity_ activity1) {
        activity = activity1;
    }

    @Override
    public final void run() {
        ProjectgressListActivity_.callSuperShowLoading(activity);
    }
}
