package com.jalrafen.jjcm.homepage;

/**
 * Passes the held progressId to notifyItemSelected when run.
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
        activity.notifyItemSelected(progressId);
    }

}
