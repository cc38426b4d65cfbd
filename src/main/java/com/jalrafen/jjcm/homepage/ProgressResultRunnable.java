/*
 * Holds an activity and one response, and each time it runs forwards both unchanged to the static
 * callSuperHandleRestResult helper.
 */
package com.jalrafen.jjcm.homepage;

import com.jalrafen.jjcm.rest.RestBean;

/**
 * Passes the held response to the base handleRestResult when run.
 */
final class ProgressResultRunnable implements Runnable {
    final ProjectgressListActivity_ activity;
    final RestBean bean;

    ProgressResultRunnable(ProjectgressListActivity_ activity1, RestBean restbean) {
        activity = activity1;
        bean = restbean;
    }

    @Override
    public final void run() {
        ProjectgressListActivity_.callSuperHandleRestResult(activity, bean);
    }

}
