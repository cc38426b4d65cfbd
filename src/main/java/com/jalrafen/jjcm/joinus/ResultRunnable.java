/*
 * Holds an activity and a RestBean, so that the call to superHandleRestResult with that bean can
 * be queued and run later.
 */
package com.jalrafen.jjcm.joinus;

import com.jalrafen.jjcm.rest.RestBean;

final class ResultRunnable implements Runnable {
    final OrderFormFirstActivity_ activity;
    final RestBean bean;

    ResultRunnable(OrderFormFirstActivity_ activity, RestBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public final void run() {
        activity.superHandleRestResult(bean);
    }
}
