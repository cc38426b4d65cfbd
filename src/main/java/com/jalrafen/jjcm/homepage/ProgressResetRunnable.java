package com.jalrafen.jjcm.homepage;

/**
 * Calls toggleSelection on the activity when run.
 */
final class ProgressResetRunnable implements Runnable {
    final ProjectgressListActivity_ activity;

    ProgressResetRunnable(ProjectgressListActivity_ activity1) {
        activity = activity1;
    }

    @Override
    public final void run() {
        activity.toggleSelection();
    }

}
