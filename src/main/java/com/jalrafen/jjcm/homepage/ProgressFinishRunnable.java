/*
 * Holds the activity given at construction and, each time it runs, hands it to the static
 * callSuperFinishLoadSuccess helper; it keeps no other state.
 */
package com.jalrafen.jjcm.homepage;

/**
 * Calls the base finishLoadSuccess when run.
 */
final class ProgressFinishRunnable implements Runnable {
    final ProjectgressListActivity_ activity;

    ProgressFinishRunnable(ProjectgressListActivity_ activity1) {
        activity = activity1;
    }

    @Override
    public final void run() {
        ProjectgressListActivity_.callSuperFinishLoadSuccess(activity);
    }

}
