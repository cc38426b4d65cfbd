/*
 * Holds the activity given at construction and, each time it runs, hands it to the static
 * callSuperFinishLoadFailed helper; it keeps no other state.
 */
package com.jalrafen.jjcm.homepage;

/**
 * Calls the base finishLoadFailed when run.
 */
final class ProgressResetRunnable implements Runnable {
    final ProjectgressListActivity_ activity;

    ProgressResetRunnable(ProjectgressListActivity_ activity1) {
        activity = activity1;
    }

    @Override
    public final void run() {
        ProjectgressListActivity_.callSuperFinishLoadFailed(activity);
    }

}
