package com.jalrafen.jjcm.homepage;

/**
 * Passes the held flag to the base updateList when run.
 */
final class ProgressFlagRunnable implements Runnable {
    final ProjectgressListActivity_ activity;
    final boolean flag;

    ProgressFlagRunnable(ProjectgressListActivity_ activity1, boolean flag1) {
        activity = activity1;
        flag = flag1;
    }

    @Override
    public final void run() {
        ProjectgressListActivity_.callSuperUpdateList(activity, flag);
    }

}
