/*
 * When run, passes the stored activity to ProjectgressListActivity_.callSuperShowLoading, on
 * whatever thread runs it.
 */
package com.jalrafen.jjcm.homepage;

/**
 * Calls the base showLoading when run.
 */
final class ProgressShowLoadingRunnable implements Runnable {
    final ProjectgressListActivity_ activity;

    ProgressShowLoadingRunnable(ProjectgressListActivity_ activity1) {
        activity = activity1;
    }

    @Override
    public final void run() {
        ProjectgressListActivity_.callSuperShowLoading(activity);
    }
}
