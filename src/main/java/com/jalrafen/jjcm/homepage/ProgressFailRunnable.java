/*
 * Holds the activity given at construction and, each time it runs, hands it to the static
 * callSuperHideLoading helper; it keeps no other state.
 */
package com.jalrafen.jjcm.homepage;

/**
 * Calls the base hideLoading when run.
 */
final class ProgressFailRunnable implements Runnable {
    final ProjectgressListActivity_ activity;

    ProgressFailRunnable(ProjectgressListActivity_ activity1) {
        activity = activity1;
    }

    @Override
    public final void run() {
        ProjectgressListActivity_.callSuperHideLoading(activity);
    }
}
