/*
 * Runnable that keeps an activity and a RestBean and, when run, passes that bean to the activity's
 * handleRestResult.
 */
package com.jalrafen.jjcm.base;

import com.jalrafen.jjcm.rest.RestBean;

final class RestBeanRunnable implements Runnable {
    final BaseActionBarActivity activity;
    final RestBean bean;

    RestBeanRunnable(BaseActionBarActivity activity, RestBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public final void run() {
        activity.handleRestResult(bean);
    }
}
