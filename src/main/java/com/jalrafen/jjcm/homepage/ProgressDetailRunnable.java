package com.jalrafen.jjcm.homepage;

/**
 * Passes the held message to the base showToast when run.
 */
final class ProgressDetailRunnable implements Runnable {
    final String progressId;
    final ProjectgressListActivity_ activity;

    ProgressDetailRunnable(ProjectgressListActivity_ activity1, String s) {
        activity = activity1;
        progressId = s;
    }

    @Override
    public final void run() {
        ProjectgressListActivity_.callSuperShowToast(activity, progressId);
    }

}
